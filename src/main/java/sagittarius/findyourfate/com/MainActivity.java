/*
 * Shows one section at a time in R.id.frame, starting with horoscope. onCreate points the three
 * buttons at onClick, which builds a horoscope, compatibility or traits fragment and passes it to
 * show, and show swaps it in for whatever the frame holds. Menu items go to signtraits.onMenuItem
 * first, and reach the default handling only when it returns false.
 */
package sagittarius.findyourfate.com;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * The home screen: three buttons over a frame that shows the horoscope, compatibility or traits
 * section, and the menu shared with signtraits.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		findViewById(R.id.horoscope).setOnClickListener(this);
		findViewById(R.id.compatibility).setOnClickListener(this);
		findViewById(R.id.traits).setOnClickListener(this);
		// This runs only on a fresh start. After a configuration change the fragment manager
		// restores the section that was showing, and showing horoscope here would replace the one
		// the user had chosen.
		if (savedInstanceState == null) {
			show(new horoscope());
		}
	}

	@Override
	public void onClick(View v) {
		Fragment fragment;
		if (v.getId() == R.id.horoscope) {
			fragment = new horoscope();
		} else if (v.getId() == R.id.compatibility) {
			fragment = new compatibility();
			fragment.setArguments(new Bundle());
		} else {
			// Any other id lands here, so a new button wired to this listener would open traits
			// unless it gets its own branch.
			fragment = new traits();
		}
		show(fragment);
	}

	private void show(Fragment fragment) {
		// The replace is not added to the back stack, so switching sections leaves no entry to go
		// back to. Only compatibility's own transaction adds one.
		getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).commit();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.mainone, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		return signtraits.onMenuItem(this, menuItem) || super.onOptionsItemSelected(menuItem);
	}
}
