/*
 * Displays a cover while the player reports loading. It starts hidden when its layout is bound,
 * appears on loading start and disappears on loading end, with the superclass callback running
 * before each visibility change. Its level is medium rather than low.
 */
package sylatec.com.playerlibrary.cover;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import sylatec.com.playerlibrary.R;

@SuppressLint("ViewConstructor")
public class LoadingCover extends BaseCover{
    public LoadingCover(@NonNull Context context, @NonNull ICoverController controller) {
        super(context, controller);
    }

    private void setLoadingState(boolean isLoading) {
        // True maps to VISIBLE and false to GONE, so a hidden cover takes no layout space.
        setCoverVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadingStart() {
        super.onLoadingStart();
        setLoadingState(true);
    }

    @Override
    public void onLoadingEnd() {
        super.onLoadingEnd();
        setLoadingState(false);
    }

    @Override
    protected void bindView(View viewContainer) {
        // Hidden as soon as the layout is bound, so nothing shows before the first onLoadingStart.
        setCoverVisibility(View.GONE);
    }

    @Override
    protected int getCoverLayoutId() {
        return R.layout.layout_loading_cover;
    }

    @Override
    public int getCoverLevel() {
        int i = levelMedium(1);
        // Logs the computed level on every call before returning it unchanged.
        Log.d("LoadingCover ", "i "+i);
        return  i;
    }
}
