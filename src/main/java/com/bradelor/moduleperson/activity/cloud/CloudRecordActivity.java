/*
 * Lists the cloud recordings that one device channel made today and plays the one tapped. onCreate
 * builds a CloudRecordPlayer for the device id and channel from the intent, then calls onRefresh,
 * which asks the player for the day's recordings. onRecords fills mRecords, which the inner
 * adapter draws. A tap on a row goes through play to the player, and the progress and completion
 * callbacks move the seek bar and play icon. The seek bar, play button and full-screen switches
 * act on the GLVideoDisplay and the layout directly.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.app.jagles.video.GLVideoDisplay;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.fragment.CloudTimeLineFragment;
import com.bradelor.moduleperson.pojo.RecordInfo;
import com.bradelor.moduleperson.utils.CloudRecordPlayer;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import butterknife.ButterKnife;

/**
 * The older cloud player: today's cloud recordings of a device channel in a list (pulled to
 * refresh); a tapped one plays, full screen on demand.
 */
@Route("com.bradelor.moduleperson.activity.cloud.CloudRecordActivity")
public class CloudRecordActivity extends BaseActivity implements GLVideoDisplay.OnPlayListener,
        CloudRecordPlayer.Listener, SwipeRefreshLayout.OnRefreshListener {

    FrameLayout mTitleBarFl;
    FrameLayout mTitleBarRightFl;
    ImageView mTitleBarIv;
    FrameLayout mVideoFl;
    GLVideoDisplay mGLVideoDisplay;
    LinearLayout mOperateBarLl;
    ImageView mPlayOrPauseIv;
    TextView mCurrentTv;
    SeekBar mSeekBar;
    TextView mTotalTv;
    TextView mSelectRecordTv;
    ImageView mFullScreenIv;
    LinearLayout mListLl;
    SwipeRefreshLayout swipeRefreshLayout;
    JARecyclerView mRecordRecyclerview;

    private int mChannel;
    /**
     * Start of the day whose recordings are listed; set once to CloudRecordPlayer.today() and
     * passed with every load and play, so this screen only ever shows today.
     */
    private long mDay;
    /**
     * Rows read by the adapter; replaced as a whole on each answer, never edited in place.
     */
    private final List<RecordInfo> mRecords = new ArrayList<>();
    private CloudRecordPlayer mPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_cloud_record);
        ButterKnife.bind(this);
        bindBack();
        setThemeTitle(SrcStringManager.SRC_cloud_recordings);
        // The device id and channel come under keys that CloudStoreActivity02 defines; channel 0
        // is used when none is given.
        String eseeId = getIntent().getStringExtra(CloudStoreActivity02.INTENT_ESEEID);
        mChannel = getIntent().getIntExtra(CloudStoreActivity02.INTENT_CHANNEL, 0);
        mDay = CloudRecordPlayer.today();
        mPlayer = new CloudRecordPlayer(this, mGLVideoDisplay, eseeId, this);
        mGLVideoDisplay.setOnPlayListener(this);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the finger lifts, not on every step of a drag; the progress is
                // in seconds because play sets the maximum to the duration.
                mGLVideoDisplay.seekTo(seekBar.getProgress());
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this);
        mRecordRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecordRecyclerview.setAdapter(new RecordAdapter());
        // The first load goes through onRefresh so the refresh spinner shows for it too.
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before the activity is torn down.
        mPlayer.stop();
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Set by hand because the first call comes from onCreate, not from a pull, and the layout
        // shows its spinner by itself only for a pull.
        swipeRefreshLayout.setRefreshing(true);
        mPlayer.loadDay(mChannel, mDay);
    }

    @Override
    public void onRecords(List<RecordInfo> records) {
        swipeRefreshLayout.setRefreshing(false);
        // A null list means the day could not be read: the old rows are dropped and a network
        // message shows instead of keeping stale entries.
        mRecords.clear();
        if (records == null) {
            Toast.makeText(this, SrcStringManager.SRC_cloud_network_anomalies, Toast.LENGTH_SHORT).show();
        } else {
            mRecords.addAll(records);
        }
        mRecordRecyclerview.getAdapter().notifyDataSetChanged();
    }

    private void play(RecordInfo record) {
        // The seek bar counts whole seconds of this recording, so its positions map one to one to
        // seekTo and onProgress.
        mSeekBar.setMax((int) record.getDuration());
        // Minutes are not wrapped into hours: 3725 seconds shows as 62:05.
        mTotalTv.setText(String.format(Locale.US, "%02d:%02d", record.getDuration() / 60, record.getDuration() % 60));
        // Every play starts at second 0 of the recording; the icon shows playing at once, before
        // the first frame.
        mPlayer.play(record, mChannel, mDay, 0);
        mPlayOrPauseIv.setSelected(true);
    }

    @Override
    public void onPlayFailed(int message) {
        mPlayOrPauseIv.setSelected(false);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onProgress(int second, int duration) {
        mSeekBar.setProgress(second);
        mCurrentTv.setText(String.format(Locale.US, "%02d:%02d", second / 60, second % 60));
    }

    @Override
    public void onCompletion() {
        mPlayOrPauseIv.setSelected(false);
    }

    void onClickPlayOrPause(View view) {
        if (mGLVideoDisplay.isPlaying()) {
            mGLVideoDisplay.pause();
        } else {
            mGLVideoDisplay.resume();
        }
        // The icon follows what the display reports after the call, so a resume that does not take
        // leaves it showing paused.
        mPlayOrPauseIv.setSelected(mGLVideoDisplay.isPlaying());
    }

    /** Shows or hides the list of recordings. */
    void onClickSelectRerode(View view) {
        mListLl.setVisibility(mListLl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    void onClickFullScreen(View view) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mListLl.setVisibility(View.GONE);
        mTitleBarRightFl.setVisibility(View.VISIBLE);
        // MATCH_PARENT lets the video fill the landscape screen; requestLayout is needed because
        // the params object is changed in place.
        mVideoFl.getLayoutParams().height = FrameLayout.LayoutParams.MATCH_PARENT;
        mVideoFl.requestLayout();
    }

    /** Back from full screen. */
    void onClickNorScreen(View view) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mListLl.setVisibility(View.VISIBLE);
        mTitleBarRightFl.setVisibility(View.GONE);
        // Restores the fixed portrait height from the cloud_video_height dimension.
        mVideoFl.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.cloud_video_height);
        mVideoFl.requestLayout();
    }

    private class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder is abstract, hence the empty anonymous subclass; the inflated row is used
            // as a TextView when bound.
            return new RecyclerView.ViewHolder(LayoutInflater.from(CloudRecordActivity.this)
                    .inflate(R.layout.person_item_cloud_info, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // Each row reads as start time and length, e.g. 14:05:30 followed by the seconds text
            // filled with the duration.
            RecordInfo record = mRecords.get(position);
            ((TextView) holder.itemView).setText(new SimpleDateFormat("HH:mm:ss", Locale.getDefault())
                    .format(new Date(CloudTimeLineFragment.startMillis(record))) + "  "
                    + getString(SrcStringManager.SRC_cloud_seconds, record.getDuration()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so the row plays the record it shows now
                    // even if the list changed after binding.
                    play(mRecords.get(holder.getAdapterPosition()));
                }
            });
        }

        @Override
        public int getItemCount() {
            return mRecords.size();
        }
    }
}
