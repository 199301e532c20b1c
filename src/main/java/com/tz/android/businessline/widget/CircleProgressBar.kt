/*
 * Draws a white ring centered in the view. Below the maximum of 100 the ring fills with a
 * translucent pie showing progress; at the maximum it shows a play triangle over a dark disc
 * instead. showProgress and showPlayIcon only store mProgress and request a redraw, and onDraw
 * reads mProgress on each frame to pick the branch. setIsVideo decides whether showProgress may
 * reach the maximum, so it should be set before progress updates arrive.
 */
package com.tz.android.businessline.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/**
 * 视频播放进度及icon 自定义View
 */
class CircleProgressBar : View {
    /**
     * Half the configured circle size in pixels. With mCircleWidth it fixes all geometry in
     * onDraw, independent of the view's own size.
     */
    private var mOuterRadius = 0
    private var mCircleWidth = 0
    private lateinit var mCirclePaint: Paint
    private lateinit var mForegroundPaint: Paint
    private lateinit var mPlayIconPaint: Paint
    private lateinit var mOvalCircle: RectF
    private lateinit var mOvalIcon: RectF
    private lateinit var mPlayIconPath: Path
    private lateinit var mPlayIconShadowPaint: Paint
    private val mMaxValue: Int
    private var mProgress = 0
    private var isVideo = false

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
        mMaxValue = 100
    }

    private fun init() {
        val resources = context.resources
        // 白色圆环
        mOuterRadius =
            resources.getDimensionPixelOffset(R.dimen.chat_video_play_icon_circle_size) / 2
        mCircleWidth = resources.getDimensionPixelOffset(R.dimen.chat_video_play_icon_circle_width)
        mCirclePaint = Paint()
        mCirclePaint.color = Color.WHITE
        mCirclePaint.style = Paint.Style.STROKE
        mCirclePaint.strokeWidth = mCircleWidth.toFloat()
        mCirclePaint.isAntiAlias = true

        // 图标
        mPlayIconPaint = Paint()
        mPlayIconPaint.color = Color.WHITE
        mPlayIconPaint.isAntiAlias = true

        // 图标背后的阴影
        mPlayIconShadowPaint = Paint()
        mPlayIconShadowPaint.color = Color.parseColor("#ff000000")
        mPlayIconShadowPaint.isAntiAlias = true

        // 前景色，逐渐增长的圆环
        mForegroundPaint = Paint()
        mForegroundPaint.color = Color.parseColor("#66ffffff")
        mForegroundPaint.style = Paint.Style.FILL
        mForegroundPaint.isAntiAlias = true
        mOvalCircle = RectF()
        mOvalIcon = RectF()
        mPlayIconPath = Path()
    }

    /**
     * 绘制每帧 View 时调用
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val halfWidth = width / 2
        val halfHeight = height / 2
        // Inset by half the stroke width so the pie ends at the ring's inner edge. With radius 20
        // and width 4 the oval spans center ±18, while the stroke covers 18 to 22.
        mOvalCircle.set(
            halfWidth - mOuterRadius + mCircleWidth / 2f,
            halfHeight - mOuterRadius + mCircleWidth / 2f,
            halfWidth + mOuterRadius - mCircleWidth / 2f,
            halfHeight + mOuterRadius - mCircleWidth / 2f
        )
        mOvalIcon.set(
            halfWidth - mOuterRadius + mCircleWidth / 2f,
            halfHeight - mOuterRadius + mCircleWidth / 2f,
            halfWidth + mOuterRadius - mCircleWidth / 2f,
            halfHeight + mOuterRadius - mCircleWidth / 2f
        )
        canvas.drawCircle(
            halfWidth.toFloat(),
            halfHeight.toFloat(),
            mOuterRadius.toFloat(),
            mCirclePaint
        )
        //没播放完
        if (mProgress != mMaxValue) {
            // Sweeps clockwise from the top (-90°). Progress 25 gives 360 × 25 / 100 = 90°, a
            // quarter pie, and progress 0 leaves only the ring.
            canvas.drawArc(
                mOvalCircle,
                -90f,
                360f * mProgress / mMaxValue,
                true,
                mForegroundPaint
            )
        } else {
            // Reached only when mProgress equals mMaxValue: through showPlayIcon, or through
            // showProgress(100) while isVideo is true. The triangle's vertices below are offsets
            // from the center scaled by mOuterRadius, so the icon scales with the configured
            // circle size.
            background = null

            // 阴影
            canvas.drawArc(mOvalIcon, -90f, 360f, true, mPlayIconShadowPaint)

            // 画播放按钮三角形
            mPlayIconPath.moveTo(halfWidth - mOuterRadius * 0.289f, halfHeight - mOuterRadius * 0.5f)
            mPlayIconPath.lineTo(halfWidth + mOuterRadius * 0.577f, halfHeight.toFloat())
            mPlayIconPath.lineTo(
                halfWidth - mOuterRadius * 0.289f,
                halfHeight + mOuterRadius * 0.5f
            )
            mPlayIconPath.close()
            canvas.drawPath(mPlayIconPath, mPlayIconPaint)
        }
    }

    /**
     * 是否 视频
     * @param isVideo Boolean
     */
    fun setIsVideo(isVideo: Boolean) {
        this.isVideo = isVideo
    }

    // 显示播放图标
    fun showPlayIcon() {
        visibility = VISIBLE
        // Setting progress to the maximum is what makes onDraw choose the play-icon branch.
        // postInvalidate lets this be called off the UI thread.
        mProgress = mMaxValue
        postInvalidate()
    }

    // 渐变显示进度
    fun showProgress(progress: Int) {
        // Values outside 0..100 throw IllegalArgumentException.
        require(!(progress < 0 || progress > mMaxValue)) { "progress illegal : $progress" }
        // 非视频时进度最多到 mMaxValue - 1，不显示播放图标
        mProgress = if (isVideo) {
            progress
        } else {
            min(progress, mMaxValue - 1)
        }
        postInvalidate()
    }

    override fun isInEditMode(): Boolean {
        return true
    }
}
