/*
 * Wraps a five-star RatingBar inflated from a layout, fixing its height at 18dp and starting it as
 * read-only. The public methods pass calls straight through to that bar.
 */
package com.renvivia.view.widget.stars;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.renvivia.view.R;

public class MyRatingBar extends LinearLayout{
    private RatingBar ratingBar;

    public MyRatingBar(Context context, AttributeSet attributeSet){
        super(context,attributeSet);
        initView(context);
    }

    private void initView(Context context){
        // Inflated without a parent; the result is added to this layout at the end of initView.
        View view = LayoutInflater.from(context).inflate(R.layout.view_myratingbar,null);
        ratingBar = (RatingBar)view.findViewById(R.id.myRatingBar);
        // The cast relies on the bar's parent in the XML being a LinearLayout, since inflation
        // gives it params of that parent's type.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)ratingBar.getLayoutParams();
        float scale = context.getResources().getDisplayMetrics().density;
        // Converts 18dp to pixels, rounding to the nearest whole pixel. At density 2.0 this is
        // 18×2+0.5 = 36.5, giving 36 px; at density 1.5 it is 27.5, giving 27 px.
        linearParams.height=(int) (18.0f*scale+0.5f);
        ratingBar.setLayoutParams(linearParams);
        // In indicator mode the bar ignores touches until setIsIndicator(false) is called.
        ratingBar.setIsIndicator(true);
        ratingBar.setNumStars(5);
        this.addView(view);
    }

    public void setOnRatingBarChangeListener(RatingBar.OnRatingBarChangeListener listener){
        ratingBar.setOnRatingBarChangeListener(listener);
    }

    /**
     * 设置分数
     * @param num
     */
    public void setRating(float num){
        ratingBar.setRating(num);
    }

    /**
     * The int is widened to float; for example, 3 shows three full stars.
     */
    public void setRating(int num){
        ratingBar.setRating(num);
    }

    /**
     * 获取分数
     * @return
     */
    public float getRating(){
        return ratingBar.getRating();
    }

    public void setIsIndicator(boolean isIndicator){
        ratingBar.setIsIndicator(isIndicator);
    }

}
