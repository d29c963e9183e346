/*
 * Lets the user edit a nickname. The field is prefilled from the "name" extra and filtered as the
 * user types. On save, the trimmed text goes to NickNamePresenter, which calls back showNickName.
 * That callback returns the new name to the caller with RESULT_OK and closes the screen. The
 * "type" extra chooses between the gateway update and the ordinary nickname update.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.InitBase;
import com.demo.hjj.library.utils.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.presenter.NickNameContract;
import www.diandianxing.com.diandianxing.bike.presenter.NickNamePresenter;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;

@InitBase(true)
public class ChangeNameActivity extends BaseActivity implements NickNameContract.View2 {


    @BindView(R.id.et_name)
    EditText etName;
    /**
     * Read once from the launch intent; only the exact value "MH" changes the save path.
     */
    private String type;


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter delegates here, so a subclass can override this method to supply another
     * NickNamePresenter.
     */
    protected NickNamePresenter newPresenter() {
        return new NickNamePresenter(this, serviceHub);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initStateBar(R.color.white);
        type = getIntent().getStringExtra("type");
        applyInputFilters(etName);
      // A missing or empty "name" extra leaves the field empty.
      etName.setText(TextUtils.isEmpty(getIntent().getStringExtra("name")) ? "" : getIntent().getStringExtra("name"));
    }

    /**
     * Static and null-tolerant, so it can be applied to any EditText. Each filter returns "" to
     * drop the inserted text, or null to accept it unchanged.
     */
    public static void applyInputFilters(EditText editText) {
        if(editText == null) return;
        editText.setFilters(new InputFilter[] {new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // find() rejects the whole inserted chunk if any one character falls in these
                // ranges. Pasting "ab" plus one such character inserts nothing.
                String regexStr = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]";
                Pattern emoji = Pattern.compile(regexStr, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                if (emoji.matcher(source).find())
                    return "";
                return null;
            }
        } ,new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Pattern pattern = Pattern.compile(
                        "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
                Matcher matcher = pattern.matcher(source.toString());
                // matches() needs the entire chunk to be one listed symbol. Typing "@" alone is
                // dropped, but pasting "a@" does not match and is kept.
                if(matcher.matches()){
                    return "";
                }
                return null;
            }
        }});
    }


    @Override
    protected int getContentViewID() {
        return R.layout.ac_change_name;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_save:
                // Whitespace-only input counts as empty, and the trimmed text is what gets sent.
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    ToastUtils.showAppToast("昵称不能为空");
                    break;
                }
                if (TextUtils.equals(type, "MH")) {
                    ((NickNamePresenter) presenter).updateGatewayNickName(etName.getText().toString().trim());
                } else {
                    ((NickNamePresenter) presenter).updateNickName(etName.getText().toString().trim());
                }
                break;
        }
    }

    @Override
    public void showNickName(String nickname) {
        ToastUtils.showAppToast("修改完成");
        Intent intent=new Intent();
        intent.putExtra("nickname",nickname);
        setResult(RESULT_OK,intent);
        finish();
    }
}
