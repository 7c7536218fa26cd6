/*
 * Shows the state of a device's SIM card and lets the user unlock a locked card, or recharge it
 * when its data flow is used up or expired. onCreate binds the views, takes the DeviceInfo and
 * SimCardInfo from the launch extras, computes mFlowEmpty and then fills the views. On a locked
 * card, the unlock button either sends the unlock request or opens the recharge dialog. Results of
 * the two IOT controller calls come back through mHandler and are ignored once onDestroy has
 * cleared it. The held SimCardInfo can be updated by a re-query after recharge or by the success
 * dialog, and it is returned as the activity result on either back path.
 */
package com.bravora.modulemain.activity.lte;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.InjectParam;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulemain.pojo.CardUnLockInfo;
import com.bravora.modulemain.pojo.SimCardInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.Locale;

@Route({"com.bravora.modulemain.activity.lte.SimCardUnlockActivity"})
public class SimCardUnlockActivity
  extends BaseActivity
{
  // Texts for the TextView children of mUnlockLayout, in order. initView joins entries 2 and 3
  // into one child, so at most three children get text.
  private static final int[] IDS = { SrcStringManager.SRC_devicesetting_4G_card_sim_card_how_to_unlock, SrcStringManager.SRC_devicesetting_4G_card_sim_card_unlock_way, SrcStringManager.SRC_devicesetting_4G_card_sim_card_not_unlock_reason, SrcStringManager.SRC_devicesetting_4G_card_sim_card_recharge_now_page };
  // The request code of the recharge page that showRechargeDialog opens; onActivityResult checks it.
  private static final int REQUEST_LTE_RECHARGE = 791;
  private static final String TAG = "SimCardUnlockActivity";
  // The three tip dialogs and the loading dialog are made on first use and then reused; onDestroy
  // dismisses and clears each of them.
  private CommonTipDialog mActiveFailedDialog;
  private CommonTipDialog mActiveSuccessDialog;
  // Filled from the launch extras by Router.injectParams in onCreate; both card requests send its
  // id, and every recharge navigation passes it on.
  @InjectParam(key="BUNDLE_DEVICE_INFO")
  DeviceInfo mDeviceInfo;
  // Set only by updateFlowStatus, which recomputes it each time the card info is read.
  private boolean mFlowEmpty;
  // Created in initData on the thread running onCreate, so posted results run there; onDestroy
  // nulls it so results arriving later are dropped.
  private Handler mHandler;
  private LoadingDialog mLoadingDialog;
  private CommonTipDialog mRechargeDialog;
  // Replaced whole by a successful re-query and changed in place by the success dialog's confirm;
  // setResultCallback hands it back to the caller.
  @InjectParam(key="BUNDLE_SIM_CARD_INFO")
  SimCardInfo mSimCardInfo;
  @BindView(R.id.status_tv)
  TextView mStatusTv;
  @BindView(R.id.common_title_back_fl)
  FrameLayout mTitleBackFl;
  @BindView(R.id.unlock_layout)
  LinearLayout mUnlockLayout;
  @BindView(R.id.unlock_tv)
  TextView mUnlockTv;
  
  // Sends the unlock request for the card's ICCID and the device's id while the loading dialog
  // shows; the reply picks the failure or success dialog.
  private void activeCard()
  {
    if (this.mLoadingDialog == null) {
      this.mLoadingDialog = new LoadingDialog(this);
    }
    this.mLoadingDialog.show();
    OpenAPIManager.getInstance().getIOTController().unLockCard(this.mSimCardInfo.getData().getIccid(), this.mDeviceInfo.getDeviceEseeId(), CardUnLockInfo.class, new JAResultListener<Integer, CardUnLockInfo>()
    {
      public void onResultBack(final Integer result, final CardUnLockInfo baseInfo, IOException exception)
      {
        if (SimCardUnlockActivity.this.mHandler != null) {
          SimCardUnlockActivity.this.mHandler.post(new Runnable()
          {
            public void run()
            {
              SimCardUnlockActivity.this.mLoadingDialog.dismiss();
              // Only a non-null reply whose ack is 200 counts as unlocked; a missing reply or any
              // other ack shows the failure dialog.
              if ((baseInfo == null) || (baseInfo.getAck() != 200))
              {
                SimCardUnlockActivity.this.showActiveFailedDialog();
                return;
              }
              SimCardUnlockActivity.this.showActiveSuccessDialog();
            }
          });
        }
      }
    });
  }
  
  // Must run before initView, which reads mFlowEmpty to decide whether to open the recharge dialog
  // at once.
  private void initData()
  {
    updateFlowStatus();
    this.mHandler = new Handler();
  }
  
  private void initView()
  {
    // In a right-to-left layout the back arrow is turned so it points the right way.
    if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
      this.mTitleBackFl.setRotation(180.0F);
    }
    setBaseTitle(getSourceString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_status));
    // Status 3 shows the locked state with the unlock layout, and status 1 shows the normal state
    // and hides it; any other value leaves the views as inflated.
    int cardStatus = this.mSimCardInfo.getData().getCardStatus();
    if (cardStatus == 3)
    {
      this.mUnlockTv.setText(SrcStringManager.SRC_devicesetting_unloack);
      this.mUnlockTv.setBackgroundResource(R.drawable.main_shape_sim_card_lock);
      this.mStatusTv.setText(SrcStringManager.SRC_devicesetting_4G_card_sim_card_locked);
      this.mUnlockLayout.setVisibility(View.VISIBLE);
      // A locked card with no usable flow gets the same recharge dialog that onUnlockClick would
      // show, without waiting for a click.
      if (this.mFlowEmpty) {
        showRechargeDialog();
      }
    }
    else if (cardStatus == 1)
    {
      this.mUnlockTv.setText(SrcStringManager.SRC_tfCard_normal);
      this.mUnlockTv.setBackgroundResource(R.drawable.main_shape_sim_card_unlock);
      this.mStatusTv.setText(SrcStringManager.SRC_devicesetting_4G_card_sim_card_normal);
      this.mUnlockLayout.setVisibility(View.GONE);
    }
    // i walks IDS while j walks the children. Non-TextView children are skipped without using up
    // an entry, and once i reaches 4 the remaining children get no text.
    int i = 0;
    for (int j = 0; j < this.mUnlockLayout.getChildCount(); j++)
    {
      View childView = this.mUnlockLayout.getChildAt(j);
      if ((childView instanceof TextView) && (i < IDS.length))
      {
        if (i == 2)
        {
          // The reason text and the recharge link share one view; the link part is clickable
          String reasonText = getSourceString(IDS[(i++)]);
          // start skips the joining space. For example, a 3-character reason and a 2-character
          // link give start 4 and end 6, which covers exactly the link within the 6-character
          // string.
          int start = reasonText.length() + 1;
          String linkText = getSourceString(IDS[i]);
          int end = linkText.length() + start;
          SpannableString spannableString = new SpannableString(reasonText + " " + linkText);
          spannableString.setSpan(new ClickableSpan()
          {
            public void onClick(@NonNull View view)
            {
              // The link does nothing unless the card allows recharge (value 1). With no recharge
              // bean, or a bean of type 1, it opens the in-app recharge page; otherwise it opens
              // the bean's goTo address with a VIEW intent. No request code is set here, so coming
              // back does not re-query the card.
              if (SimCardUnlockActivity.this.mSimCardInfo.getData().getCanRecharge() == 1)
              {
                if (SimCardUnlockActivity.this.mSimCardInfo.getData().getReChargeBean() != null)
                {
                  if (SimCardUnlockActivity.this.mSimCardInfo.getData().getReChargeBean().getType() == 1)
                  {
                    Router.build("com.bravora.modulemain.activity.lte.LteRechargeActivity").with("BUNDLE_DEVICE_INFO", SimCardUnlockActivity.this.mDeviceInfo).go(SimCardUnlockActivity.this);
                  }
                  else
                  {
                    Uri uri = Uri.parse(SimCardUnlockActivity.this.mSimCardInfo.getData().getReChargeBean().getGoTo());
                    SimCardUnlockActivity.this.startActivity(new Intent("android.intent.action.VIEW", uri));
                  }
                }
                else
                {
                  Router.build("com.bravora.modulemain.activity.lte.LteRechargeActivity").with("BUNDLE_DEVICE_INFO", SimCardUnlockActivity.this.mDeviceInfo).go(SimCardUnlockActivity.this);
                }
              }
            }
            
            public void updateDrawState(@NonNull TextPaint paint)
            {
              super.updateDrawState(paint);
              // Only the link range gets this color and underline, because the span covers start
              // to end.
              paint.setColor(SimCardUnlockActivity.this.getResources().getColor(R.color.src_c1));
              paint.setUnderlineText(true);
            }
          }, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
          ((TextView)childView).setText(spannableString);
          ((TextView)childView).setMovementMethod(LinkMovementMethod.getInstance());
          // Together with the earlier i++, this moves i past entries 2 and 3 to 4, so the loop
          // assigns no further texts.
          i += 1;
        }
        else
        {
          ((TextView)childView).setText(IDS[i]);
          i += 1;
        }
      }
    }
  }
  
  // Re-reads the card's traffic data after a recharge, using the card's ICCID and phone number
  // with the device id.
  private void queryCardStatus()
  {
    if (this.mLoadingDialog == null) {
      this.mLoadingDialog = new LoadingDialog(this);
    }
    this.mLoadingDialog.show();
    OpenAPIManager.getInstance().getIOTController().getMobileTraffic(this.mSimCardInfo.getData().getIccid(), this.mDeviceInfo.getDeviceEseeId(), this.mSimCardInfo.getData().getPhoneNum(), SimCardInfo.class, new JAResultListener<Integer, SimCardInfo>()
    {
      public void onResultBack(final Integer result, final SimCardInfo simCardInfo, IOException exception)
      {
        if (SimCardUnlockActivity.this.mHandler != null) {
          SimCardUnlockActivity.this.mHandler.post(new Runnable()
          {
            public void run()
            {
              SimCardUnlockActivity.this.mLoadingDialog.dismiss();
              // Success needs result 1 and the ack string "200". Otherwise the old info and
              // mFlowEmpty stay as they were.
              if ((result.intValue() == 1) && (simCardInfo != null) && ("200".equals(simCardInfo.getAck())))
              {
                SimCardUnlockActivity.this.mSimCardInfo = simCardInfo;
                SimCardUnlockActivity.this.updateFlowStatus();
                // The success dialog appears only when unused flow is above zero after the
                // recharge.
                if (SimCardUnlockActivity.this.mSimCardInfo.getData().getNotUsedFlow() > 0.0F) {
                  SimCardUnlockActivity.this.showActiveSuccessDialog();
                }
              }
            }
          });
        }
      }
    });
  }
  
  // Both back paths call this, so the caller gets RESULT_OK with the latest card info, including a
  // status of 1 set by the success dialog.
  private void setResultCallback()
  {
    Intent intent = new Intent();
    intent.putExtra("BUNDLE_SIM_CARD_INFO", this.mSimCardInfo);
    setResult(RESULT_OK, intent);
  }
  
  // The dialog is built once and configured after its first show; later calls only re-show it when
  // it is hidden.
  private void showActiveFailedDialog()
  {
    if (this.mActiveFailedDialog == null)
    {
      this.mActiveFailedDialog = new CommonTipDialog(this);
      this.mActiveFailedDialog.show();
      this.mActiveFailedDialog.mContentTv.setText(SrcStringManager.SRC_devicesetting_4G_card_sim_card_unlock_fail_detail);
      this.mActiveFailedDialog.setContentMargins(21.0F, 20.0F, 21.0F, 15.0F);
      this.mActiveFailedDialog.hideCancelBtn();
      this.mActiveFailedDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
      this.mActiveFailedDialog.mTitleTv.setVisibility(View.VISIBLE);
      this.mActiveFailedDialog.mTitleTv.setText(SrcStringManager.SRC_devicesetting_4G_card_sim_card_activated_fail);
      this.mActiveFailedDialog.mTitleTv.setTextColor(getResources().getColor(R.color.src_c11));
    }
    if (!this.mActiveFailedDialog.isShowing()) {
      this.mActiveFailedDialog.show();
    }
  }
  
  private void showActiveSuccessDialog()
  {
    if (this.mActiveSuccessDialog == null)
    {
      this.mActiveSuccessDialog = new CommonTipDialog(this);
      this.mActiveSuccessDialog.show();
      this.mActiveSuccessDialog.mContentTv.setText(SrcStringManager.SRC_devicesetting_4G_card_sim_card_unlock_time);
      this.mActiveSuccessDialog.setContentMargins(21.0F, 20.0F, 21.0F, 15.0F);
      this.mActiveSuccessDialog.hideCancelBtn();
      this.mActiveSuccessDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
      this.mActiveSuccessDialog.mTitleTv.setVisibility(View.VISIBLE);
      this.mActiveSuccessDialog.mTitleTv.setText(SrcStringManager.SRC_devicesetting_4G_card_sim_card_activated_success);
      this.mActiveSuccessDialog.setClickListener(new CommonTipDialog.ClickListener()
      {
        public void cancel(View view) {}
        
        // Switches the views to the normal state and sets the held status to 1. After that,
        // onUnlockClick and onTouch no longer treat the card as locked, and the caller sees the
        // new status.
        public void confirm(View view)
        {
          SimCardUnlockActivity.this.mUnlockTv.setText(SrcStringManager.SRC_tfCard_normal);
          SimCardUnlockActivity.this.mUnlockTv.setBackgroundResource(R.drawable.main_shape_sim_card_unlock);
          SimCardUnlockActivity.this.mStatusTv.setText(SrcStringManager.SRC_devicesetting_4G_card_sim_card_normal);
          SimCardUnlockActivity.this.mUnlockLayout.setVisibility(View.GONE);
          SimCardUnlockActivity.this.mSimCardInfo.getData().setCardStatus(1);
        }
        
        public void dismiss(boolean dismissed) {}
      });
    }
    if (!this.mActiveSuccessDialog.isShowing()) {
      this.mActiveSuccessDialog.show();
    }
  }
  
  private void showRechargeDialog()
  {
    if (this.mRechargeDialog == null)
    {
      this.mRechargeDialog = new CommonTipDialog(this);
      this.mRechargeDialog.show();
      this.mRechargeDialog.mContentTv.setText(SrcStringManager.SRC_devicesetting_4G_card_sim_card_no_flow_unlock);
      this.mRechargeDialog.setContentMargins(14.0F, 40.0F, 14.0F, 27.0F);
      this.mRechargeDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
      this.mRechargeDialog.mConfirmBtn.setText(SrcStringManager.SRC_devicesetting_4G_card_sim_card_recharge_now);
      this.mRechargeDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
      this.mRechargeDialog.setClickListener(new CommonTipDialog.ClickListener()
      {
        public void cancel(View view) {}
        
        public void confirm(View view)
        {
          // The request code makes onActivityResult re-query the card when this page reports
          // success.
          Router.build("com.bravora.modulemain.activity.lte.LteRechargeActivity").with("BUNDLE_DEVICE_INFO", SimCardUnlockActivity.this.mDeviceInfo).requestCode(REQUEST_LTE_RECHARGE).go(SimCardUnlockActivity.this);
        }
        
        public void dismiss(boolean dismissed) {}
      });
    }
    if (!this.mRechargeDialog.isShowing()) {
      this.mRechargeDialog.show();
    }
  }
  
  // Only ever sets mFlowEmpty, which is true only for a locked card (status 3).
  private void updateFlowStatus()
  {
    // 0/total gives 0 and counts as empty. A total of 0 (no package yet) counts as empty too.
    float restRatio = this.mSimCardInfo.getData().getTotalFlow() > 0.0F ? this.mSimCardInfo.getData().getNotUsedFlow() / this.mSimCardInfo.getData().getTotalFlow() : 0.0F;
    // The stop time is in seconds, so it is scaled to milliseconds for the comparison, and a card
    // counts as expired only while it still has both total and unused flow. For example, total 10,
    // unused 4 and a stop time already past give a ratio of 0.4 but expired is true, so a status-3
    // card is empty.
    boolean expired = (System.currentTimeMillis() > this.mSimCardInfo.getData().getStopTime() * 1000L) && (this.mSimCardInfo.getData().getTotalFlow() > 0.0F) && (this.mSimCardInfo.getData().getNotUsedFlow() > 0.0F);
    this.mFlowEmpty = ((restRatio == 0.0F) || expired) && (this.mSimCardInfo.getData().getCardStatus() == 3);
  }
  
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a return from the dialog's recharge page with bundle_recharge_result set to true
    // triggers a re-query; a null intent or a false result leaves the card info alone.
    if ((requestCode == REQUEST_LTE_RECHARGE) && (data != null) && (data.getBooleanExtra("bundle_recharge_result", false))) {
      queryCardStatus();
    }
  }
  
  public void onBackPressed()
  {
    setResultCallback();
    super.onBackPressed();
  }
  
  @OnTouch({R.id.unlock_tv})
  public boolean onTouch(View view, MotionEvent event)
  {
    boolean locked = this.mSimCardInfo.getData().getCardStatus() == 3;
    int action = event.getAction();
    // Only a locked card dims while pressed (down or move), and any other action restores full
    // opacity.
    if ((action != MotionEvent.ACTION_DOWN) && (action != MotionEvent.ACTION_MOVE)) {
      view.setAlpha(1.0F);
    } else if (locked) {
      view.setAlpha(0.8F);
    }
    // Returning false leaves the event unconsumed, so the click listener still receives it.
    return false;
  }
  
  @OnClick({R.id.common_title_back_fl})
  public void onBackClick(View view)
  {
    setResultCallback();
    finish();
  }
  
  protected void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.main_activity_sim_card_unlock);
    ButterKnife.bind(this);
    // Order matters: the views must be bound and the params injected before initData and initView
    // read mSimCardInfo and the views.
    Router.injectParams(this);
    initData();
    initView();
  }
  
  protected void onDestroy()
  {
    super.onDestroy();
    if (this.mRechargeDialog != null)
    {
      if (this.mRechargeDialog.isShowing()) {
        this.mRechargeDialog.dismiss();
      }
      this.mRechargeDialog = null;
    }
    if (this.mLoadingDialog != null)
    {
      if (this.mLoadingDialog.isShowing()) {
        this.mLoadingDialog.dismiss();
      }
      this.mLoadingDialog = null;
    }
    if (this.mActiveFailedDialog != null)
    {
      if (this.mActiveFailedDialog.isShowing()) {
        this.mActiveFailedDialog.dismiss();
      }
      this.mActiveFailedDialog = null;
    }
    if (this.mActiveSuccessDialog != null)
    {
      if (this.mActiveSuccessDialog.isShowing()) {
        this.mActiveSuccessDialog.dismiss();
      }
      this.mActiveSuccessDialog = null;
    }
    // Removing queued Runnables and nulling the handler means request results that arrive after
    // this are never posted.
    if (this.mHandler != null)
    {
      this.mHandler.removeCallbacksAndMessages(null);
      this.mHandler = null;
    }
  }
  
  @OnClick({R.id.unlock_tv})
  public void onUnlockClick(View view)
  {
    // Clicks do nothing unless the card is locked (status 3). An empty or expired flow leads to
    // the recharge dialog, and any other flow leads to the unlock request.
    if (this.mSimCardInfo.getData().getCardStatus() == 3) {
      if (this.mFlowEmpty) {
        showRechargeDialog();
      } else {
        activeCard();
      }
    }
  }
}
