package www.zhouyan.project.widget.calendar;

/**
 * keep empty reference for another holder
 */

public class StubViewHolder extends AbstractViewHolder {

    /**
     * Stub holder: finishing an animation has no state to settle.
     */
    @Override
    public void onFinish(boolean forward) {
    }

    @Override
    protected void onAnimate(float value) {
        // do nothing
    }
}
