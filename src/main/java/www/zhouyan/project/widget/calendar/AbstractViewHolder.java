package www.zhouyan.project.widget.calendar;

/**
 * 日历折叠/展开动画里一行（周）的持有者：动画进行时收到进度，结束时收到方向。
 */
public abstract class AbstractViewHolder {

    /**
     * 动画结束
     *
     * @param forward true 为展开方向
     */
    public abstract void onFinish(boolean forward);

    /**
     * 动画进度 0-1
     */
    protected abstract void onAnimate(float value);
}
