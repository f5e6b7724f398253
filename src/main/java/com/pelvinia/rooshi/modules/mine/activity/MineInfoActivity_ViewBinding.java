/*
 * Binds MineInfoActivity's annotated fields and click methods to its layout. The constructor looks
 * up each required view by id, casts it and assigns it to the activity. It also gives the head and
 * nickname frames debounced click listeners that call the activity's handlers. unbind undoes all
 * of this and may be called only once.
 */
package com.pelvinia.rooshi.modules.mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinia.rooshi.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineInfoActivity_ViewBinding implements Unbinder {
  private MineInfoActivity target;

  /**
   * The head and nickname frames are kept so unbind can detach their click listeners.
   */
  private View headView;

  private View nicknameView;

  public MineInfoActivity_ViewBinding(final MineInfoActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw IllegalStateException naming the field when the view is
    // missing or of another type, instead of leaving the field null.
    target.mIvMineDatumHead = Utils.findRequiredViewAsType(source, R.id.iv_mine_datum_head, "field 'mIvMineDatumHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_mine_datum_head, "field 'mFlMineDatumHead' and method 'onMFlMineDatumHeadClicked'");
    target.mFlMineDatumHead = Utils.castView(view, R.id.fl_mine_datum_head, "field 'mFlMineDatumHead'", FrameLayout.class);
    headView = view;
    // DebouncingOnClickListener drops further clicks until the next main-thread frame, so a quick
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMFlMineDatumHeadClicked();
      }
    });
    target.mTvMineDatumPersonalizedSignature = Utils.findRequiredViewAsType(source, R.id.tv_mine_datum_personalized_signature, "field 'mTvMineDatumPersonalizedSignature'", TextView.class);
    target.tv_mine_datum_nickname = Utils.findRequiredViewAsType(source, R.id.tv_mine_datum_nickname, "field 'tv_mine_datum_nickname'", TextView.class);
    target.tv_gexingqiami = Utils.findRequiredViewAsType(source, R.id.tv_gexingqiami, "field 'tv_gexingqiami'", TextView.class);
    target.tv_mine_datum_phone = Utils.findRequiredViewAsType(source, R.id.tv_mine_datum_phone, "field 'tv_mine_datum_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_mine_datum_nickname, "field 'fl_mine_datum_nickname' and method 'onMFlMineDatumNicknameClicked'");
    target.fl_mine_datum_nickname = Utils.castView(view, R.id.fl_mine_datum_nickname, "field 'fl_mine_datum_nickname'", FrameLayout.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMFlMineDatumNicknameClicked();
      }
    });
    target.fl_mine_datum_phone = Utils.findRequiredViewAsType(source, R.id.fl_mine_datum_phone, "field 'fl_mine_datum_phone'", FrameLayout.class);
    target.rl_edit_password = Utils.findRequiredViewAsType(source, R.id.rl_edit_password, "field 'rl_edit_password'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MineInfoActivity target = this.target;
    // A second unbind finds target null and throws, so the bindings are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvMineDatumHead = null;
    target.mFlMineDatumHead = null;
    target.mTvMineDatumPersonalizedSignature = null;
    target.tv_mine_datum_nickname = null;
    target.tv_gexingqiami = null;
    target.tv_mine_datum_phone = null;
    target.fl_mine_datum_nickname = null;
    target.fl_mine_datum_phone = null;
    target.rl_edit_password = null;

    // Listeners are removed from the kept views as well, so the frames no longer call into the
    // activity.
    headView.setOnClickListener(null);
    headView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
  }
}
