/*
 * Shows a catalog title with an optional icon and an error line, built by inflating a fixed layout
 * into this RelativeLayout. Title and error text may come from XML attributes at construction.
 * Afterwards the setters change the text, the icon and whether the error line is shown.
 */
package com.sj4399.mcpetool.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.DrawableUtils;

/**
 * 带图标、标题和错误提示的分类标题栏
 *
 * java用法示例
 * <pre>
 * {@code
 * titleView.setTitleWithIcon(title, drawable);
 * //或者只设置标题
 * titleView.setTitle(title);
 * //设置error信息
 * titleView.setErrorAndVisibility(errorMessage, true);
 * //设置error信息可见性
 * titleView.setErrorVisible(visible);
 * }
 * </pre>
 */
public class McCatalogTitleView extends RelativeLayout {

    ImageView titleIcon;
    TextView titleText;
    TextView errorText;

    String titleMessage;
    String errorMessage;

    public McCatalogTitleView(Context context) {
        this(context, null);
    }

    public McCatalogTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public McCatalogTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Index 0 is the title attribute and index 1 the error attribute. The styled array is
            // recycled straight after reading.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.McCatalogTitleView);
            titleMessage = array.getString(0);
            errorMessage = array.getString(1);
            array.recycle();
        }
        // The children must exist before the lookups below, so inflation comes after reading the
        // attributes and before any text is applied.
        inflate(context, R.layout.mc4399_view_title_with_error, this);

        titleIcon = (ImageView) ButterKnife.findById(this, R.id.img_view_catalog_title_tag);
        titleText = (TextView) ButterKnife.findById(this, R.id.text_view_catalog_title_name);
        errorText = (TextView) ButterKnife.findById(this, R.id.text_view_catalog_title_error);

        // An attribute for which StringUtils.isEmpty returns true leaves the layout's own text in
        // place.
        if (!StringUtils.isEmpty(titleMessage)) {
            titleText.setText(titleMessage);
        }

        if (!StringUtils.isEmpty(errorMessage)) {
            errorText.setText(errorMessage);
        }
    }

    //  设置错误 字符串和显示与否
    public void setErrorAndVisibility(String errorMessage, boolean visible) {
        if (errorText != null)
            errorText.setText(errorMessage);
        setErrorVisible(visible);
    }

    public void setErrorVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden error line takes no space in the layout.
        if (errorText != null)
            if (visible)
                errorText.setVisibility(VISIBLE);
            else
                errorText.setVisibility(GONE);
    }

    public void setTitleWithIcon(String title, Drawable drawable) {
        titleText.setText(title);
        // A null drawable keeps whatever icon is already shown, which is how setTitle changes only
        // the text.
        if (drawable != null)
            DrawableUtils.setDrawable(titleIcon, drawable);
    }

    public void setTitle(String title) {
        this.setTitleWithIcon(title, null);
    }
}
