/*
 * Builds a title bar from a layout that holds a back button, a title text and a debug icon that
 * starts hidden. The back button finishes the hosting screen only when the context is a
 * BaseActivity.
 */
package com.tortemex.ecarxfm.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.fm.common.base.BaseActivity
import com.tortemex.ecarxfm.R

class TitleBar : FrameLayout {
    lateinit var ivBack: ImageView
    lateinit var tvTitle: TextView
    lateinit var ivDebugIcon: ImageView

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        // Inflated with no parent, so the root only appears once it is added with addView below.
        val root: View = inflate(context, R.layout.include_titlebar_layout, null)
        ivBack = root.findViewById(R.id.iv_title_bar_back)
         tvTitle = root.findViewById(R.id.tv_title_bar_title)
         ivDebugIcon = root.findViewById(R.id.iv_title_bar_debug_icon)

        ivDebugIcon.visibility = GONE


        ivBack.setOnClickListener(BackClickListener(context))

        // 将视图添加到 TitleBar
        addView(root)
    }

    fun setTitle(title: String) {
        tvTitle.text = title
    }

    /**
     * With any other context, such as a wrapper around the activity, the tap does nothing.
     */
    class BackClickListener(private val context: Context) : OnClickListener {
        override fun onClick(v: View?) {
            if (context is BaseActivity<*>) {
                context.finish()
            }
        }
    }

}
