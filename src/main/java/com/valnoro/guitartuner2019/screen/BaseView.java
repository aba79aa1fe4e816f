/*
 * View contract typed by its presenter, which is attached through setPresenter.
 */
package com.valnoro.guitartuner2019.screen;

public interface BaseView<T> {

    void setPresenter(T presenter);

}
