/*
 * Inflates a bottom player bar and wires its buttons to an FmMusicService that the host hands in
 * through setService. ButterKnife binds the layout's views in initView. Orientation then picks the
 * title size and whether the company logo shows, and this runs again on each configuration change.
 * Callers push the current item with bindSource and refresh the play/pause icon with
 * updatePlayState; the service-based buttons do nothing while no service is set. Detaching unbinds
 * the views and drops the service, so it must be set again if the view is reattached.
 */
package com.tortemex.ecarxfm.widgets

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import app.util.ActivityUtils
import app.util.ImageLoader
import app.util.ToastUtils

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.tortemex.ecarxfm.R
import com.tortemex.ecarxfm.bean.PlayListBean
import com.tortemex.ecarxfm.details.PlayListActivity
import com.tortemex.ecarxfm.details.PlayingActivity
import com.tortemex.ecarxfm.mediaplayer.IMediaSource
import com.tortemex.ecarxfm.service.FmMusicService
import com.makeramen.roundedimageview.RoundedImageView

//   <!-- 底部控制栏 -->
//      <com.tortemex.ecarxfm.widgets.MiniPlayerView
//        android:id="@+id/mini_player"
//        android:layout_width="match_parent"
//        android:layout_height="wrap_content"
//        android:layout_alignParentBottom="true"
//        />
class MiniPlayerView : FrameLayout{

    /**
     * Bound by ButterKnife in initView; reading any of these lateinit fields before that bind
     * throws.
     */
    @BindView(R.id.iv_mini_player_logo)
    lateinit var ivLogo: RoundedImageView

    @BindView(R.id.tv_mini_player_title)
    lateinit var tvTitle: TextView

    @BindView(R.id.iv_mini_player_play_or_pause)
    lateinit var ivPlayOrPause: ImageView

    @BindView(R.id.iv_mini_player_pre)
    lateinit var ivPre: ImageView

    @BindView(R.id.iv_mini_player_next)
    lateinit var ivNext: ImageView

    @BindView(R.id.iv_mini_player_list)
    lateinit var ivList: ImageView

    @BindView(R.id.iv_mini_player_company_logo)
    lateinit var iv_mini_player_company_logo: ImageView

    /**
     * Held so onDetachedFromWindow can release the ButterKnife binding.
     */
    private var unbinder: Unbinder? = null
    /**
     * Null until setService is called, and null again after detach; the click handlers and
     * updatePlayState check it before use.
     */
    private var musicService: FmMusicService? = null


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    fun setService(fmMusicService: FmMusicService?) {
        musicService = fmMusicService
    }

    private fun initView(context: Context) {
        background = resources.getDrawable(R.color.color_202020)
        LayoutInflater.from(context).inflate(R.layout.mini_player_view, this)
        // Must follow the inflate, because binding looks up the ids inside the layout that was
        // just added.
        unbinder = ButterKnife.bind(this)

        // Any other orientation value leaves the layout's defaults for the logo and the title
        // size.
        when(resources.configuration.orientation){
            Configuration.ORIENTATION_LANDSCAPE -> {
                iv_mini_player_company_logo.visibility = View.VISIBLE
                // getDimension already returns pixels, so the size is not scaled twice.
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen.tx_size_16))
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                iv_mini_player_company_logo.visibility = View.GONE
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen.tx_size_14))
            }
        }

        ivPre.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // At the start of the list a toast is shown instead of moving back.
                musicService?.let {
                    if (it.hasPrevious()) {
                        it.playPrevious()
                    }else{

                        ToastUtils.showShortRes(R.string.first_number_audio_toast)
                    }

                }
            }
        })

        ivPlayOrPause.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                musicService?.let {
                    it.togglePlayPause()
                }
            }
        })

        ivNext.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                musicService?.let {
                    // With no next item, a hot-recommend list with no more to load shows a toast. Otherwise
                    // more items are requested.
                    if (it.hasNext()) {
                        it.playNext()
                    }else{
                        val pl: PlayListBean? = it.getPlayList()
                        if (pl != null && pl.listType == PlayListBean.HOT_RECOMMEND_TYPE && !pl.isEnableLoadMore) {
                            ToastUtils.showShortRes(R.string.no_more_audio_toast)
                        }else{
                            it.loadMore(true)
                        }
                    }

                }
            }
        })

        ivList.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // Opens the play list screen without needing the service.
                ActivityUtils.startNewTask(
                    context,
                    PlayListActivity::class.java,
                )
            }
        })

        setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                musicService?.let {
                    // The playing screen opens only when the service has a current item, so
                    // tapping an empty bar does nothing.
                    if (it.getCurrentMediaSource() != null){
                        ActivityUtils.startNewTask(context, PlayingActivity::class.java)
                    }
                }
            }
        })

    }


    /**
     * A null source leaves the previous title and logo in place.
     */
    fun bindSource(source: IMediaSource?) {
        source?.let {
            tvTitle.setText(it.content)
            ImageLoader.loadAudioUrl(context,ivLogo,it.smallImageUrl)
        }
    }

    /**
     * The icon is chosen from the service's isPlaying. When no service is set, or it is not
     * playing, control falls past the let block, and the stop icon is shown with the title
     * deselected.
     */
    fun updatePlayState(playStatus: Int) {
        musicService?.let{
            if (it.isPlaying()) {
                //playing
                ivPlayOrPause.setImageDrawable(resources.getDrawable(R.drawable.mini_player_playing_icon))
                tvTitle.setSelected(true)
                // Returning here keeps the stop-state lines below from overriding the playing
                // state.
                return
            }
        }
        //stop or pause
        ivPlayOrPause.setImageDrawable(resources.getDrawable(R.drawable.mini_player_stop_icon))
        tvTitle.setSelected(false)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)

        // Mirrors the orientation branch in initView so rotating updates the bar without
        // reinflating it; a null config matches neither branch.
        when(newConfig?.orientation){
            Configuration.ORIENTATION_LANDSCAPE -> {
                iv_mini_player_company_logo.visibility = View.VISIBLE
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen.tx_size_16))
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                iv_mini_player_company_logo.visibility = View.GONE
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen.tx_size_14))
            }
        }


    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // From here on, the clicks that use the service do nothing until setService is called
        // again.
        unbinder?.unbind()
        musicService= null
    }
}
