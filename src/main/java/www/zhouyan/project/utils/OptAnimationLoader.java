package www.zhouyan.project.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Loads the dialogs' in/out animations (res/anim, a <set> each, so callers may cast to AnimationSet).
 */
public class OptAnimationLoader {

    private static final OptAnimationLoader INSTANCE = new OptAnimationLoader();

    public static OptAnimationLoader getInstance() {
        return INSTANCE;
    }

    public Animation loadAnimation(Context context, int id) throws Resources.NotFoundException {
        return AnimationUtils.loadAnimation(context, id);
    }
}
