/*
 * Inflates the About layout and binds its two text views through ButterKnife. It then fills in the
 * app name and the installed package's versionName, and logs the screen view through App. There is
 * no state beyond the bound views.
 */
package com.valnoro.guitartuner2019.screen.about;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnoro.guitartuner2019.App;
import com.valnoro.guitartuner2019.R;
import com.valnoro.guitartuner2019.screen.BaseAnimationFragment;

/**
 * The drawer's About page: the app's name and version.
 */
public class AboutFragment extends BaseAnimationFragment {

    @BindView(R.id.name) TextView nameView;
    @BindView(R.id.version) TextView versionView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_about, container, false);
        ButterKnife.bind(this, rootView);
        nameView.setText(R.string.app_name);
        // The empty default keeps the format call below working if the lookup fails; the version
        // then shows with a blank value.
        String versionName = "";
        try {
            // Flags 0 ask for the basic PackageInfo only, which is enough for versionName.
            versionName = getActivity().getPackageManager()
                    .getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // versionName is substituted into the version_value string resource used as a format
        // pattern.
        versionView.setText(String.format(getString(R.string.version_value), versionName));
        ((App) getActivity().getApplication()).logFirebassScreen(getClass()
                .getSimpleName());

        return rootView;
    }

    /**
     * Left empty because this page has no running work to stop before a transition; the tuner
     * fragment stops its pitch engine here.
     */
    @Override
    public void preTransition() {

    }
}
