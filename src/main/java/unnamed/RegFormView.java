/*
 * Registration form layout: inflates reg_form into itself, wires the submit text view to a
 * RegSubmitListener that holds the four input fields, and sets the activity header to the register
 * title.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.RegActivity;

//注册项容器
public final class RegFormView extends RelativeLayout {

	final RegActivity activity;

	public RegFormView(RegActivity activity, Context context) {
		super(context);
		this.activity=activity;
		// 引入手机号(1)，密码（2），确认密码（3）和注册码（可选，4）的参数判定
		inflate(context, R.layout.reg_form, this);
		EditText mobNumEdt = (EditText) findViewById(R.id.edt_mob_num);
		EditText pwdEdt = (EditText) findViewById(R.id.edt_pwd);
		EditText pwdConfirmEdt = (EditText) findViewById(R.id.edt_pwd_confirm);
		EditText regCodeEdt = (EditText) findViewById(R.id.edt_reg_code);
		
		TextView doRegTV = (TextView) findViewById(R.id.tv_do_reg);
		// The listener reads the fields on each click, so it always sees their current text.
		doRegTV.setOnClickListener(new RegSubmitListener(this, activity, mobNumEdt, pwdEdt, pwdConfirmEdt, regCodeEdt)); //点击“注册”按钮
		
		activity.setHeaderTitle(getResources().getString(R.string.register_title), null);
	}
}
