/*
 * Shows the end-of-game screen and shows an ad when it opens. The winner and loser names come from
 * the starting intent's extras, are displayed, and are joined into Desc for a wall post. The
 * publish image is hidden and disabled. publicarMuro logs in through the Facebook SDK when no
 * session is valid, then opens a feed dialog filled with Desc. onActivityResult passes the login
 * result back to the facebook object that publicarMuro creates, so publicarMuro has to run first.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;

import valladex.diezmil_esp.R;

public class Ganador extends Activity {
	private Facebook facebook;
	/**
	 * App id handed to the Facebook constructor in publicarMuro.
	 */
	private static String ID_FB = "YOUR_FACEBOOK_APP_ID";
	/**
	 * Built in onCreate and read later by the feed dialog parameters.
	 */
	String Desc;
	AdBuddiz adBuddiz;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.activity_ganador);
		
		//ADBUDDIZ ------------------------
		AdBuddiz.setPublisherKey("YOUR_ADBUDDIZ_PUBLISHER_KEY");
		// Ads are cached for this activity before showAd is asked to display one.
		AdBuddiz.cacheAds(Ganador.this);
		AdBuddiz.showAd(Ganador.this);
		//------------------------------
		Bundle bundle = this.getIntent().getExtras();
		TextView jGanador = (TextView)findViewById(R.id.txtJugadorGanador);
		TextView jPerdedor = (TextView)findViewById(R.id.txtGanasteA);
		jGanador.setText(bundle.getString("txtJugadorGanador"));
		jPerdedor.setText("Le ganaste a: " + bundle.getString("txtJugadorPerdedor"));
		// With the names "Jugador 1" and "Jugador 2" this yields "Jugador 1 le ganaste a Jugador
		// 2". The winner part is read back from the TextView just filled.
		Desc = jGanador.getText() + " le ganaste a " + bundle.getString("txtJugadorPerdedor");
		
		//Ocultar el boton de publicar
		ImageView publicar = (ImageView)findViewById(R.id.imageView1);
		// The button keeps its layout space but is hidden and disabled.
		publicar.setVisibility(View.INVISIBLE);
		publicar.setEnabled(false);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.ganador, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	private void publicarMuro() {
		  // A new Facebook object replaces any earlier one on each call.
		  this.facebook = new Facebook(ID_FB);
		  new AsyncFacebookRunner(
				    facebook);
		 
		  // Login starts only when no valid session exists, and the empty array requests no extra
		  // permissions.
		  if (!this.facebook.isSessionValid()) {
			  this.facebook.authorize(this, new String[] {},
		         new Facebook.DialogListener() {
					
					@Override
					public void onFacebookError(FacebookError e) {
						// Both failure callbacks show the same login error toast and do not retry.
						Toast mensaje = Toast.makeText(Ganador.this,"Ha ocurrido un error al intentar iniciar sesión", Toast.LENGTH_SHORT);
						mensaje.show();						
					}
					
					@Override
					public void onError(DialogError e) {
						Toast mensaje = Toast.makeText(Ganador.this,"Ha ocurrido un error al intentar iniciar sesión", Toast.LENGTH_SHORT);
						mensaje.show();							
					}
					
					@Override
					public void onComplete(Bundle values) {
						 Toast mensaje = Toast.makeText(Ganador.this,"Has iniciado la sesion correctamente.", Toast.LENGTH_SHORT);
						 mensaje.show();
						 
						 //Publicar el mensaje en el muro
						 mensaje_En_El_Muro();
					}
					
					private void mensaje_En_El_Muro() {
						Bundle params = new Bundle();
						// Desc comes from onCreate, while the other fields are the same for every
						// post.
						params.putString("description", Desc);
						params.putString("name", "10000 MIL");
						params.putString("caption", "Good victory");
						params.putString("picture", "www.juego.example/img/diezmil.png");
						params.putString("link", "www.juego.example");
						
						 facebook.dialog(Ganador.this, "feed", params, new SampleDialogListener());
					}
					
					// Cancelling login shows no message and opens no dialog.
					public void onCancel() {
					}
					
					// Overrides only onComplete and confirms with a toast once the feed dialog
					// reports completion.
					class SampleDialogListener extends BaseDialogListener {

						@Override
						public void onComplete(Bundle values) {
							 Toast mensaje = Toast.makeText(Ganador.this,"Enviado", Toast.LENGTH_SHORT);
							 mensaje.show();
						}
					}
					
				} );
		  }
	 }
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	 super.onActivityResult(requestCode, resultCode, data);
	 // Hands the login activity's result to the SDK, which then calls the DialogListener given to
	 // authorize.
	 facebook.authorizeCallback(requestCode, resultCode, data);
	}
}
