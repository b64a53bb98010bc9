/*
 * A choose button with two states. Before a resource is picked the select button shows; after
 * setResourceName the reselect row with the name, icon and reselect text takes its place. The
 * select button and the reselect text both report to one OnChooseButtonClickListener, passing the
 * view that was tapped, and reset returns to the first state. Button text and reselect icon come
 * from XML attributes or the setters.
 */
package com.sj4399.mcpetool.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;

import rx.functions.Action1;

/**
 * 选择资源按钮
 *
 * xml用法示例
 * <code>
 * <pre>
 *     {@code
 *     <com.sj4399.mcpetool.app.widget.McChooseButton
 *         android:layout_width="match_parent"
 *         android:layout_height="wrap_content"
 *         android:layout_marginBottom="@dimen/padding_30"
 *         />
 *     }
 * </pre>
 * </code>
 *
 * java用法示例
 * <code>
 * <pre>
 *    {@code
 *        selectSkinMaterialButton.setOnChooseButtonClickListener(this);
 *        selectSkinMaterialButton.setResourceName(sourceEntity.getTitle());//设置资源名称
 *        selectSkinMaterialButton.setSelectButtonText(string);//设置按钮文字
 *        selectSkinMaterialButton.reset();//重置为初始状态,资源名称为空
 *    }
 * </pre>
 * </code>
 */
public class McChooseButton extends FrameLayout {

    private OnChooseButtonClickListener clickListener;
    private String selectText;
    private Button selectButton;
    private View reselectLayout;
    private TextView resourceNameText;
    private ImageView icon;
    private TextView reselectText;
    private int reSelectIconRes;
    /**
     * null until setResourceName or reset runs. reset makes it an empty string, so getResourceName
     * can return either value.
     */
    private String selectedResource = null;


    /**
     * Callers tell the two clickable views apart by the View argument, which is either the select
     * button or the reselect text.
     */
    public interface OnChooseButtonClickListener {
        void onChooseButtonClick(View v);
    }

    public McChooseButton(Context context) {
        this(context, null);
    }

    public McChooseButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public McChooseButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setOnChooseButtonClickListener(OnChooseButtonClickListener listener) {
        this.clickListener = listener;
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.McChooseButton);
            selectText = array.getString(0);
            // The default icon applies only when attributes are given. A view built in code keeps
            // 0 here, which setReSelectIconResource ignores.
            reSelectIconRes = array.getResourceId(1, R.drawable.icon_home_map);
            array.recycle();
        }

        inflate(context, R.layout.mc4399_view_choose_button, this);
        selectButton = (Button) this.findViewById(R.id.btn_choosebutton_front_select);
        reselectLayout = this.findViewById(R.id.rlayout_choosebutton_reselect);
        icon = (ImageView) this.findViewById(R.id.image_choosebutton_icon);
        reselectText = (TextView) this.findViewById(R.id.text_choosebutton_resource_reselect);
        resourceNameText = (TextView) this.findViewById(R.id.text_choosebutton_resource_name);
        // Runs after the lookups above because both setters write to the looked-up views. A
        // missing button text keeps the layout's own text.
        setSelectButtonText(selectText);
        setReSelectIconResource(reSelectIconRes);

        bindClicks();
    }

    private void bindClicks() {
        // The listener is read at click time, so it can be set at any point after construction.
        // While it is null, clicks are dropped.
        ViewClickUtils.setClickListener(selectButton, new Action1() {
            @Override
            public void call(Object o) {
                if (McChooseButton.this.clickListener != null)
                    McChooseButton.this.clickListener.onChooseButtonClick(selectButton);
            }
        });

        ViewClickUtils.setClickListener(reselectText, new Action1() {
            @Override
            public void call(Object o) {
                if (clickListener != null)
                    clickListener.onChooseButtonClick(reselectText);
            }
        });
    }

    public void setSelectButtonText(String text) {
        // Empty text is ignored rather than clearing the button.
        if (!StringUtils.isEmpty(text)) {
            selectButton.setText(text);
        }
    }

    public void setReSelectIconResource(int iconRes) {
        if (iconRes != 0) {
            icon.setImageResource(iconRes);
        }
    }

    public void reset() {
        // Back to the initial state: hide the reselect row, show the select button, and clear both
        // the stored and the displayed name.
        reselectLayout.setVisibility(GONE);
        selectButton.setVisibility(VISIBLE);
        selectedResource = "";
        resourceNameText.setText(selectedResource);
    }

    public String getResourceName() {
        return selectedResource;
    }

    public void setResourceName(String resourceName) {
        // An empty name changes nothing: the view keeps its current state and the previous name.
        // Use reset to clear.
        if (!StringUtils.isEmpty(resourceName)) {
            reselectLayout.setVisibility(VISIBLE);
            selectButton.setVisibility(GONE);
            this.selectedResource = resourceName;
            resourceNameText.setText(this.selectedResource);
        }
    }
}
