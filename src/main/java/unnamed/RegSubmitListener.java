/*
 * Reads the registration fields when submit is tapped and runs a RegTask on a new thread with the
 * trimmed values.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3543567.RegActivity;

final class RegSubmitListener
implements View.OnClickListener // 点击“注册”按钮
{		
	private EditText mobNumEdt, pwdEdt, pwdConfirmEdt, regCodeEdt;
	
	final RegFormView owner;
	
	RegSubmitListener(RegFormView owner, RegActivity activity, EditText mobNumEdt, EditText pwdEdt, EditText pwdConfirmEdt, EditText regCodeEdt) {
		this.owner=owner;
		this.mobNumEdt = mobNumEdt;
		this.pwdEdt = pwdEdt;
		this.pwdConfirmEdt = pwdConfirmEdt;
		this.regCodeEdt = regCodeEdt;
	}
	
	@Override
	public final void onClick(View v) {
		String mobNum = mobNumEdt.getText().toString().trim(); //电话
		String pwd = pwdEdt.getText().toString().trim(); //密码
		String pwdCofirm = pwdConfirmEdt.getText().toString().trim(); //确认密码
		String regCode = regCodeEdt.getText().toString().trim(); //注册码（可选）
		
		//检测并提交
		if (mobNum == null || pwd == null || (mobNum).equals("") || (pwd).equals("")) return;
		// Only the mobile number and password must be non-empty; if either is empty the method
		// returns silently. The confirmation and registration code are passed after trimming and
		// may be empty.
		new Thread(new RegTask(this, mobNum, pwd, pwdCofirm, regCode)).start();
	}
}
