/*
 * Shows the card layout and closes itself when R.id.back is tapped, which returns to whichever
 * screen started it.
 */
package sagittarius.findyourfate.com;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * The Sagittarius sign card.
 */
public class card extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.card);
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
