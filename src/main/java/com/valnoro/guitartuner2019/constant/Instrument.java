/*
 * Lists the supported instruments, each with a string resource for its display name and a drawable
 * for its photo. toString(Context) resolves the name through the given Context, while the
 * inherited toString() still returns the constant name such as "GUITAR". Photos are not unique:
 * VIOLA shares photo_violin with VIOLINE, and MANDOLIN shares photo_bass5 with BASS5.
 */
package com.valnoro.guitartuner2019.constant;

import android.content.Context;

import com.valnoro.guitartuner2019.R;

public enum Instrument {
    GUITAR(R.string.guitar, R.drawable.photo_guitar),
    UKULELE(R.string.ukulele, R.drawable.photo_ukulele),
    BASS(R.string.bass, R.drawable.photo_bass),
    BASS5(R.string.bass5, R.drawable.photo_bass5),
    BASS6(R.string.bass6, R.drawable.photo_bass6),
    VIOLINE(R.string.violin, R.drawable.photo_violin),
    BANJO(R.string.banjo, R.drawable.photo_banjo),
    CELLO(R.string.cello, R.drawable.photo_cello),
    VIOLA(R.string.viola, R.drawable.photo_violin),
    MANDOLIN(R.string.mandolin, R.drawable.photo_bass5),
    SANSHIN(R.string.sanshin, R.drawable.photo_sanshin),
    SITAR(R.string.sitar, R.drawable.photo_sitar),
    ;

    public int nameRes;
    public int drawableRes;

    /**
     * name_res must be an R.string id and drawable_res an R.drawable id.
     */
    Instrument(int name_res, int drawable_res) {
        nameRes = name_res;
        drawableRes = drawable_res;
    }

    /**
     * This overloads rather than overrides toString, so string concatenation of an Instrument
     * still yields its enum name, not this localized text.
     */
    public String toString(Context context) {
        return context.getString(nameRes);
    }
}
