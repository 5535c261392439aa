/*
 * Shows a FinancesAccountFeeFragment for one customer id, started from an activity without waiting
 * for a result. EXTRA_Id carries the id from start through the Intent into the fragment's
 * arguments. A fragment restored into fl_layout_invent is reused rather than duplicated. Key
 * presses go to the fragment while it is held.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.view.fragment.FinancesAccountFeeFragment;

public class FinancesAccountFeeActivity extends BaseActivity {

  @BindView(R.id.fl_layout_invent)
  FrameLayout fl_layout;

  /**
   * Used both as the Intent extra key and as the fragment argument key, so the two always match.
   * Its value is the same "id" key written as a literal in the other screens here.
   */
  public static final String EXTRA_Id = "id";
  private FinancesAccountFeeFragment fragment;

  public static void start(Activity activity, int customerId) {
    Intent intent = new Intent();
    intent.setClass(activity, FinancesAccountFeeActivity.class);
    intent.putExtra(EXTRA_Id, customerId);
    // Uses a plain startActivity, so no result comes back to the caller.
    activity.startActivity(intent);
    activity.overridePendingTransition(R.anim.layout_next_in,
            R.anim.layout_next_out);
  }

  @Override
  public int bindLayout() {
    return R.layout.activity_in_invent;
  }

  @Override
  public void initView(View view, Bundle savedInstanceState) {
    Intent intent = getIntent();
    // -1 stands in for an absent id and is passed through to the fragment unchanged.
    int customerId = intent.getIntExtra(EXTRA_Id, -1);
    if (savedInstanceState != null) {
      fragment = (FinancesAccountFeeFragment) fm.findFragmentById(R.id.fl_layout_invent);
      if (fragment != null) {
        return;
      }
    }
    fragment = FinancesAccountFeeFragment.newInstance();
    Bundle bundle = new Bundle();
    bundle.putInt(EXTRA_Id, customerId);
    fragment.setArguments(bundle);
    // The commit is applied later, but the field is already set, so onKeyDown can forward to the
    // fragment straight away.
    fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();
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
  public void destroy() {
    // Clearing the field sends later key events to the base class.
    fragment = null;
    super.destroy();
  }

  @Override
  public boolean isNeedRefreshBroadcast() {
    return false;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // While the field is set, every key goes to the fragment and its answer is returned.
    if (fragment instanceof FinancesAccountFeeFragment) {
      return fragment.onKeyDown(keyCode, event);
    }
    return super.onKeyDown(keyCode, event);
  }
}
