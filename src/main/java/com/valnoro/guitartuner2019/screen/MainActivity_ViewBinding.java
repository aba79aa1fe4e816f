/*
 * Connects MainActivity's annotated fields and click methods to the views under a root view. The
 * constructor assigns the drawer, navigation view, banner container, balloon and upgrade button,
 * and attaches debounced click listeners that call onBalloon, onDonateClick and onPick. The
 * clickable views are kept so unbind can clear the fields and detach every listener. A second
 * unbind throws.
 */
package com.valnoro.guitartuner2019.screen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnoro.guitartuner2019.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131296300;

  private View view2131296309;

  private View view2131296443;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or of another type; the text names the field in that error.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.vBannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'vBannerContainer'", LinearLayout.class);
    // The balloon is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.balloon, "field 'vBalloon' and method 'onBalloon'");
    target.vBalloon = Utils.castView(view, R.id.balloon, "field 'vBalloon'", ImageView.class);
    view2131296300 = view;
    // Debouncing ignores a repeat click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBalloon();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upgrade, "field 'vUpgrade' and method 'onDonateClick'");
    target.vUpgrade = Utils.castView(view, R.id.btn_upgrade, "field 'vUpgrade'", Button.class);
    view2131296309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDonateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pick, "method 'onPick'");
    view2131296443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared first, so a repeated unbind fails here before touching anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawer = null;
    target.navigationView = null;
    target.vBannerContainer = null;
    target.vBalloon = null;
    target.vUpgrade = null;

    // Detaching the listeners stops the views from keeping references to the activity.
    view2131296300.setOnClickListener(null);
    view2131296300 = null;
    view2131296309.setOnClickListener(null);
    view2131296309 = null;
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
  }
}
