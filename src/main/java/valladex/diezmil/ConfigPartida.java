/*
 * Lets the players name themselves before a game. The landscape, title-less screen shows two
 * fields pre-filled with "Jugador 1" and "Jugador 2". The start button passes whatever the fields
 * hold to Principal as the "Jugador1" and "Jugador2" extras, then closes this screen.
 */
package valladex.diezmil;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;

import valladex.diezmil_esp.R;

public class ConfigPartida extends Activity {
	AdBuddiz adBuddiz;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// The title feature has to be requested before setContentView below, because Android
		// rejects feature requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_config_partida);
		
		EditText j1 = (EditText) findViewById(R.id.etJ1);
		EditText j2 = (EditText) findViewById(R.id.etJ2);
		
		j1.setText("Jugador 1");
		j2.setText("Jugador 2");
		
		//Boton Comenzar Partida
		Button Comenzar = (Button) findViewById(R.id.button1);
		Comenzar.setOnClickListener(new View.OnClickListener (){
			public void onClick(View v){
				ComenzarPartida();
			}
		});
	}
	
	/**
	 * Reads the fields again at click time so that edits made after onCreate are sent. Finishing
	 * afterwards keeps Back from returning to this setup screen.
	 */
	public void ComenzarPartida (){
		Intent i = new Intent (this, Principal.class);
		EditText j1 = (EditText) findViewById(R.id.etJ1);
		EditText j2 = (EditText) findViewById(R.id.etJ2);
		i.putExtra("Jugador1",String.valueOf(j1.getText()));
		i.putExtra("Jugador2",String.valueOf(j2.getText()));
		startActivity(i);
		this.finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.config_partida, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		// The settings item is consumed without doing anything, and any other item falls through
		// to the default handling.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
