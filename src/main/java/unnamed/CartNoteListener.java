package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.WeShopOrderCartView;

/**
 * Keeps the text typed in a shop's note dialog as its note to the seller.
 */
public final class CartNoteListener implements DialogInterface.OnClickListener {
	private WeShopOrderCartView view;
	private CartItemNote note;
	private EditText input;

	public CartNoteListener(WeShopOrderCartView view, CartItemNote note, EditText input) {
		this.view = view;
		this.note = note;
		this.input = input;
	}

	/** Asks for the shop's note, starting from the one it has. */
	public static void show(WeShopOrderCartView view, Context context, CartItemNote note) {
		// The field starts from the note already kept, so pressing OK without typing leaves it as
		// it was, apart from trimming.
		EditText input = new EditText(context);
		input.setText(note.note);
		new AlertDialog.Builder(context).setTitle(R.string.checkout_note).setView(input)
				.setPositiveButton(R.string.ok, new CartNoteListener(view, note, input))
				.setNegativeButton(R.string.cancel, new CancelDialogListener(view)).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Trimmed, so surrounding spaces are never stored and a note of only spaces becomes empty.
		note.note = input.getText().toString().trim();
		// Redraws the cart rows so the new note shows.
		WeShopOrderCartView.getAdapter(view).notifyDataSetChanged();
	}
}
