// Stand-in for the 4399 ad SDK: the plain view that each of its ads shows in place of an ad.
package com.mob4399.adunion;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

class Placeholder {

    static TextView make(Context context, String word, int color) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(color);
        view.setPadding(24, 12, 24, 12);
        return view;
    }
}
