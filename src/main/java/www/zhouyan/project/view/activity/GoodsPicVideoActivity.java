/*
 * Plays one video full screen from a path given in the launch intent, and closes on a tap of
 * tv_show. start puts the path into the intent. initView attaches a MediaController, sets the path
 * and starts playback at once.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;

import butterknife.BindView;
import butterknife.OnClick;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.widget.video.CustomVideoView;

/**
 * 视频播放
 */

public class GoodsPicVideoActivity extends BaseActivity {

    public static final String EXTRA_URL = "url";//视频地址
    @BindView(R.id.videoView)
    CustomVideoView videoView;

    /**
     * Unlike the close in onViewClicked, opening this screen plays no custom slide animation.
     */
    public static void start(Activity context, String path) {
        Intent intent = new Intent(context, GoodsPicVideoActivity.class);
        intent.putExtra(EXTRA_URL, path);
        context.startActivity(intent);
    }


    @Override
    public int bindLayout() {
        return R.layout.activity_video;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        String path = getIntent().getStringExtra(EXTRA_URL);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(path);
        videoView.start();
    }

    /**
     * Closes with the reverse slide animation.
     */
    @OnClick(R.id.tv_show)
    public void onViewClicked() {
        GoodsPicVideoActivity.this.finish();
        overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
    }

    /**
     * These lifecycle overrides only call through; this class does not pause or release playback
     * itself.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void resume() {

    }

    @Override
    public int setMenuResId() {
        return 0;
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

}
