// Stand-in for Google Mobile Ads' banner (an ad service, not rebuilt here): once loaded it shows a plain
// solid box of its ad size.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;
    private AdListener listener;
    private boolean loaded;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * The unit id is ignored in this stub, unlike the real AdView, which throws on loadAd if none
     * was set.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        request.answer(getContext(), () -> {
            loaded = true;
            setBackgroundColor(Color.rgb(255, 160, 0));
            requestLayout();
            listener.onAdLoaded();
        }, listener::onAdFailedToLoad);
    }

    public void pause() {
        Log.d("AdView", "pause");
    }

    public void resume() {
        Log.d("AdView", "resume");
    }

    public void destroy() {
        Log.d("AdView", "destroy");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = loaded ? getResources().getDisplayMetrics().density : 0;
        setMeasuredDimension(Math.round(adSize.width * density), Math.round(adSize.height * density));
    }
}
