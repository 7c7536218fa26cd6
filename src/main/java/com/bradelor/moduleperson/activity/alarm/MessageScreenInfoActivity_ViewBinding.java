/*
 * Connects the views of a MessageScreenInfoActivity screen to the activity's fields and sends taps
 * on five of them to its handler methods, then reverses all of it in unbind. The constructor runs
 * the base binding first. It then looks up each view under source and casts it where a field needs
 * it. Every clickable view is kept in a private field so unbind can remove its listener. unbind
 * may run only once per binding; it clears this class's fields and listeners before letting the
 * base class release its own.
 */
package com.bradelor.moduleperson.activity.alarm;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class MessageScreenInfoActivity_ViewBinding extends BaseMessageScreenInfoActivity_ViewBinding
{

    /**
     * Set in the constructor and nulled by unbind; a null here is how a second unbind call is
     * detected.
     */
    private MessageScreenInfoActivity target;

    /**
     * Clickable views, kept only so unbind can detach their listeners; the activity itself holds
     * no field for the save and share views.
     */
    private View view2131494059;
    private View view2131494062;
    private View view2131494060;
    private View view2131494063;
    private View view2131493476;

    @UiThread
    public MessageScreenInfoActivity_ViewBinding( MessageScreenInfoActivity target )
    {
        // Uses the window's decor view as the search root, so a view with the given id can be
        // found anywhere in the activity's window.
        this( target, target.getWindow().getDecorView() );
    }

    @UiThread
    public MessageScreenInfoActivity_ViewBinding( final MessageScreenInfoActivity target , View source )
    {
        // The base binding runs first, so the fields it binds are already set before the lookups
        // below.
        super( target, source );

        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when the id is absent under source; the
        // quoted text only feeds that error message.
        view = Utils.findRequiredView( source, R.id.person_screen_info_left_arrow_iv, "field 'mLeftArrowIv' and method 'onClickLeftArrow'" );
        target.mLeftArrowIv = Utils.castView( view, R.id.person_screen_info_left_arrow_iv, "field 'mLeftArrowIv'", ImageView.class );
        view2131494059 = view;
        // DebouncingOnClickListener drops any tap that arrives before the main thread has run the
        // re-enable step posted by the previous tap, so a fast double tap runs onClickLeftArrow
        // once.
        view.setOnClickListener( new DebouncingOnClickListener()
        {
            @Override
            public void doClick( View p0 )
            {
                target.onClickLeftArrow();
            }
        } );
        view = Utils.findRequiredView( source, R.id.person_screen_info_right_arrow_iv, "field 'mRightArrowIv' and method 'onClickRightArrow'" );
        target.mRightArrowIv = Utils.castView( view, R.id.person_screen_info_right_arrow_iv, "field 'mRightArrowIv'", ImageView.class );
        view2131494062 = view;
        view.setOnClickListener( new DebouncingOnClickListener()
        {
            @Override
            public void doClick( View p0 )
            {
                target.onClickRightArrow();
            }
        } );
        // Display-only views are bound with a type check but given no listener, so unbind only
        // nulls them.
        target.mDeviceTypeTv = Utils.findRequiredViewAsType( source, R.id.person_screen_info_device_type_tv, "field 'mDeviceTypeTv'", TextView.class );
        target.mMessageTimeTv = Utils.findRequiredViewAsType( source, R.id.person_screen_info_message_time_tv, "field 'mMessageTimeTv'", TextView.class );
        target.mDeviceNameTv = Utils.findRequiredViewAsType( source, R.id.person_screen_info_device_name_tv, "field 'mDeviceNameTv'", TextView.class );
        target.mDeviceTimeLl = Utils.findRequiredViewAsType( source, R.id.person_screen_info_device_time_ll, "field 'mDeviceTimeLl'", LinearLayout.class );
        target.mDeviceTimePromptTv = Utils.findRequiredViewAsType( source, R.id.person_screen_info_device_time_prompt_tv, "field 'mDeviceTimePromptTv'", TextView.class );
        target.mDeviceTimeTv = Utils.findRequiredViewAsType( source, R.id.person_screen_info_device_time_tv, "field 'mDeviceTimeTv'", TextView.class );
        target.mDeviceChannelTv = Utils.findRequiredViewAsType( source, R.id.person_screen_info_device_channel_tv, "field 'mDeviceChannelTv'", TextView.class );
        target.mDeviceIdTv = Utils.findRequiredViewAsType( source, R.id.person_screen_info_device_id_tv, "field 'mDeviceIdTv'", TextView.class );
        view = Utils.findRequiredView( source, R.id.person_screen_info_look_over_video_tv, "field 'mLookOverVideoTv' and method 'onClickLookOver'" );
        target.mLookOverVideoTv = Utils.castView( view, R.id.person_screen_info_look_over_video_tv, "field 'mLookOverVideoTv'", TextView.class );
        view2131494060 = view;
        view.setOnClickListener( new DebouncingOnClickListener()
        {
            @Override
            public void doClick( View p0 )
            {
                target.onClickLookOver();
            }
        } );
        target.mImageGalleryVp = Utils.findRequiredViewAsType( source, R.id.person_screen_info_vp, "field 'mImageGalleryVp'", ViewPager.class );
        // Bound for its click alone; nothing on the activity refers to this view.
        view = Utils.findRequiredView( source, R.id.person_screen_info_save_tv, "method 'onClickSave'" );
        view2131494063 = view;
        view.setOnClickListener( new DebouncingOnClickListener()
        {
            @Override
            public void doClick( View p0 )
            {
                target.onClickSave();
            }
        } );
        // Looked up from the shared title bar inside source, so the layout must include that title
        // bar or binding fails here.
        view = Utils.findRequiredView( source, R.id.common_title_right2_fl, "method 'onClickShare'" );
        view2131493476 = view;
        view.setOnClickListener( new DebouncingOnClickListener()
        {
            @Override
            public void doClick( View p0 )
            {
                target.onClickShare();
            }
        } );
    }

    @Override
    public void unbind()
    {
        MessageScreenInfoActivity target = this.target;
        // A second call throws rather than silently doing nothing.
        if ( target == null )
        {
            throw new IllegalStateException( "Bindings already cleared." );
        }
        this.target = null;

        target.mLeftArrowIv = null;
        target.mRightArrowIv = null;
        target.mDeviceTypeTv = null;
        target.mMessageTimeTv = null;
        target.mDeviceNameTv = null;
        target.mDeviceTimeLl = null;
        target.mDeviceTimePromptTv = null;
        target.mDeviceTimeTv = null;
        target.mDeviceChannelTv = null;
        target.mDeviceIdTv = null;
        target.mLookOverVideoTv = null;
        target.mImageGalleryVp = null;

        // Removing each listener breaks the link from the view back to the activity, which every
        // anonymous listener above holds through target.
        view2131494059.setOnClickListener( null );
        view2131494059 = null;
        view2131494062.setOnClickListener( null );
        view2131494062 = null;
        view2131494060.setOnClickListener( null );
        view2131494060 = null;
        view2131494063.setOnClickListener( null );
        view2131494063 = null;
        view2131493476.setOnClickListener( null );
        view2131493476 = null;

        // Base cleanup comes last, mirroring the constructor, where super ran first.
        super.unbind();
    }

}
