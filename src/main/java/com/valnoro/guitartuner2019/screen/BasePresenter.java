/*
 * Presenter contract whose only method is start.
 */
package com.valnoro.guitartuner2019.screen;

public interface BasePresenter {

    void start();

}
