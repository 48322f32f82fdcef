/*
 * Lets the user edit a text, prefilled from the launching intent's "content" extra, and hands the
 * result back through a static callback. A caller registers the listener with
 * setContentCallBackLister before starting the activity. The confirm button passes the current
 * text to that listener, if one is set, and then closes; the back area clears the listener and
 * closes without reporting.
 */
package com.galmedex.label.actvity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltenia.print.R;

public class TextInputActivity extends BaseActivity {

    /**
     * Static, so it is shared by every instance and must be set before confirm is pressed; when it
     * is null, confirming only closes the screen.
     */
    private static ContentCallBackLister contentCallBackLister;//定义一个接口

    @BindView(R.id.btn_text_input_determine)
    Button btn_text_input_determine;

    @BindView(R.id.et_print_content)
    EditText et_print_content;

    @BindView(R.id.rl_a_label_print_back)
    RelativeLayout rl_a_label_print_back;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.galmedex.label.R.layout.activity_text_input);
        // Must follow setContentView so the annotated fields are found in the inflated layout.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        String content = intent.getStringExtra("content");
        // Without the extra, the field keeps the layout's default text.
        if(content!=null){
            et_print_content.setText(content);
        }



        btn_text_input_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (contentCallBackLister != null) {//判断使用还是没d使用回调

                    contentCallBackLister.callBack(et_print_content.getText().toString());
                }
                finish();
            }
        });

        rl_a_label_print_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After this, a later instance reports nothing until a caller registers again.
                contentCallBackLister = null;
                finish();
            }
        });
    }


    public interface ContentCallBackLister {

        void callBack(String content);

    }

    public static void setContentCallBackLister(ContentCallBackLister callBack) {//初始化接口，
        contentCallBackLister = callBack;
    }
}
