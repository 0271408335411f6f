/*
 * Runs a two-player dice game on one landscape screen. Players take turns rolling five dice,
 * setting aside scoring dice and building a turn total that they can bank toward exactly 10000.
 * The Roll button starts a 100 ms animation timer; when it ends, setNumerosRandom draws values for
 * the free dice and resultadoObtenido counts the faces, scores them, shifts scoring dice down or
 * ends the turn on a bust. Banking goes through SetPuntaje, which applies the 750 entry minimum,
 * the overshoot rule and the win check before the turn passes. Game state lives in fields (die
 * values, availability flags, face counts, current player, the shared die height), while the turn
 * total and both scores exist only as TextView text.
 */
package valladex.diezmil;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import valladex.diezmil_esp.R;

public class Principal extends Activity
{
	/**
	 * Countdown for the status message, set to 3 before each SetTimerMensaje call and decremented
	 * once per second until the message is hidden.
	 */
	int SegundosMensaje;
	/**
	 * Current message timer; SetTimerMensaje cancels it before starting another, so only one
	 * countdown drives the message.
	 */
	Timer tMensaje;
	/**
	 * Timer driving the running roll animation; it cancels itself once SegundosMovDados reaches 0.
	 */
	Timer tmovDados;
	/**
	 * Ticks left in the roll animation, reset to 12 before each roll.
	 */
	int SegundosMovDados;
	boolean estaTirando;
	/**
	 * Layout top of the die row, taken from the first die that SetNewPosition shifts; 0 means not
	 * yet measured. Set-aside dice sit at altura+12 and freed dice are placed at altura-12, and no
	 * die is moved back while this is 0.
	 */
	float altura = 0;
	/**
	 * Face of each die after the last roll, 1 to 6, or -1 when the die was set aside and not
	 * rolled.
	 */
	int dado1, dado2, dado3, dado4, dado5;
	/**
	 * True while a die may be rolled; false once it scored and was set aside in the current turn.
	 */
	boolean dado1Disponible, dado2Disponible, dado3Disponible, dado4Disponible, dado5Disponible;
	/**
	 * Number of dice in the last roll that show each face; resultadoObtenido rebuilds these for
	 * every roll.
	 */
	int cant1, cant2, cant3, cant4, cant5, cant6;
	/**
	 * Last roll's values in die order; only indices 0 to 4 are written or read, and setDisponibles
	 * scans them to find the dice showing a scoring face.
	 */
	public int[] ArrayDados = new int[10];
	/**
	 * Set by SetPuntaje when a player still at 0 tries to bank under 750; it keeps the turn with
	 * the same player.
	 */
	boolean NoSuperoPuntajeInicio = false;
	/**
	 * Set by SetPuntaje when the turn total being banked is 0; it also keeps the turn.
	 */
	boolean NoTiroNingunTiro;
	/**
	 * Turn total after the last roll, parsed back from the label and written to it again.
	 */
	int ResultadoTirada;
	/**
	 * True until the first bank or bust. That first turn change marks every die as set aside, so
	 * setHabDisp moves all five dice to altura-12, not only those that scored.
	 */
	boolean PrimeraAcomodarDados = true;
	/**
	 * Player whose turn it is, 1 or 2; selects which score label and name are used.
	 */
	int Jugador;
	boolean primerahab;
	/**
	 * Full-screen ad requested here and shown as soon as it loads.
	 */
	private InterstitialAd interstitial;
	
	
   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);

      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      // requestWindowFeature must be called before setContentView, otherwise the framework rejects
      // it.
      this.requestWindowFeature(Window.FEATURE_NO_TITLE);
      setContentView(R.layout.activity_principal);
      
      interstitial = new InterstitialAd(Principal.this);
      interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN");
        
      AdRequest adRequest1 = new AdRequest.Builder().build();

      interstitial.loadAd(adRequest1);


      // Once the interstitial has loaded, displayInterstitial shows it and also starts the banner
      // request.
      interstitial.setAdListener(new AdListener(){
          public void onAdLoaded(){
              displayInterstitial();
          }
      });
 
      TextView j1 = (TextView) findViewById(R.id.txtJugador1);
      TextView j2 = (TextView) findViewById(R.id.txtJugador2);
      // A name passed as an empty string falls back to a default label; the labels are read back
      // later by setTurnoJugador and JugadorGanador.
      Bundle bundle = getIntent().getExtras();
      if (!"".equals(bundle.getString("Jugador1")))
      {
    	  j1.setText(bundle.getString("Jugador1"));
      }
      else
      {
    	  j1.setText("Player 1"); 
      }
      
      if (!"".equals(bundle.getString("Jugador2")))
      {
    	  j2.setText(bundle.getString("Jugador2"));
      }
      else
      {
    	  j2.setText("player 2");
      }
      
      // Player 1 starts. setHabDisp marks all dice free and, with altura still 0, moves none;
      // SetControlsInicio shows faces 1 to 5.
      Jugador = 1;
      setTurnoJugador();
      setHabDisp();
      SetControlsInicio();
      SegundosMovDados = 12;
      estaTirando = true;
      TextView txtMensaje = (TextView) findViewById(R.id.txtMensaje);
      txtMensaje.setVisibility(TextView.INVISIBLE);
      final Button bTirar = (Button) findViewById(R.id.btnTirar);  
      bTirar.setOnClickListener(new View.OnClickListener() 
      {

		@Override
		public void onClick(View v) 
		{
			// Both stay disabled until the roll timer finishes, so a second tap cannot start a
			// parallel roll and the turn cannot be banked before the roll is scored.
			bTirar.setEnabled(false);
			findViewById(R.id.btnMarcar).setEnabled(false);
			// Reset the animation and free all dice if every one was set aside, then start the
			// timer; the roll is scored only when that timer ends.
			SegundosMovDados = 12;
			ControlTodosNoDisponibles();
			SetTimerMovDados();
		}
      });
      final Button bmarcar = (Button) findViewById(R.id.btnMarcar);
      bmarcar.setOnClickListener(new View.OnClickListener()
      {

		@Override
		public void onClick(View v) 
		{
			// Banking is allowed only while at least one die is still free; with all five set
			// aside, the player must roll again.
			bmarcar.setEnabled(false);
			if(dado1Disponible ||dado2Disponible || dado3Disponible || dado4Disponible || dado5Disponible)
			{
				SetPuntaje();
				// SetPuntaje sets these flags. If either is set, the turn stays with the same
				// player. When the total overshoots 10000 neither flag is set, so the turn passes
				// without adding points.
				if(NoSuperoPuntajeInicio==false && NoTiroNingunTiro == false)
				{
			      if (Jugador==1)
			      {
			    	  Jugador = 2;
			      }
			      else
			      {
			    	  Jugador = 1;
			      }
			      setTurnoJugador();
			      
			      // The next player starts from a turn total of 0 and, through setHabDisp, with
			      // all dice free and lifted back to the row.
			      TextView PuntosParcial = (TextView) findViewById(R.id.txtPuntosActuales);
			      PuntosParcial.setText("0");
			      if (PrimeraAcomodarDados==true)
			      {
			    	  dado1Disponible = false;
					  dado2Disponible = false;
					  dado3Disponible = false;
					  dado4Disponible = false;
					  dado5Disponible = false;
					  PrimeraAcomodarDados = false;
			      }
				  setHabDisp();
				}
			}
			else
			{
				TextView txtMensaje = (TextView) findViewById(R.id.txtMensaje);
				txtMensaje.setText("Debe volver a tirar ya que esta usando todos los dados!");
				txtMensaje.setVisibility(TextView.VISIBLE);
				SegundosMensaje = 3;
				SetTimerMensaje();
			}
			// The handler runs synchronously on the UI thread, so the button is re-enabled as soon
			// as banking is resolved.
			bmarcar.setEnabled(true);
			
		}
            	  
      });
   }
   
   /**
    * Called from the interstitial's load callback, so the banner in adView is requested only after
    * the interstitial has loaded.
    */
   public void displayInterstitial() {
       // If Ads are loaded, show Interstitial else show nothing.
       if (interstitial.isLoaded()) {
       interstitial.show();
       }
       AdView mAdView = (AdView) findViewById(R.id.adView);
       AdRequest adRequest = new AdRequest.Builder().build();
       mAdView.loadAd(adRequest);

       }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) 
   {
       // Inflate the menu; this adds items to the action bar if it is present.
       getMenuInflater().inflate(R.menu.principal, menu);
       return true;
   }
   
   @SuppressWarnings("static-access")
   @Override
   public boolean onOptionsItemSelected(MenuItem item) 
   {
       // Handle action bar item clicks here.
       int id = item.getItemId();
       // The settings item is consumed without any action.
       if (id == R.id.action_settings) 
       {
           return true;
       }
       return super.onOptionsItemSelected(item);
   }
   
   /**
    * Draws 1 to 6 for each free die and -1 for each set-aside die, then scores the roll. The -1
    * makes CheckNumeros ignore the die, keeps setDisponibles from matching it and makes
    * SetImgDados leave its face as shown.
    */
   public void setNumerosRandom()
   {
	   Random rn1 = new Random();
	   Random rn2 = new Random();
	   Random rn3 = new Random();
	   Random rn4 = new Random();
	   Random rn5 = new Random();
	   
	   if (dado1Disponible == true)
	   {
	   dado1 = rn1.nextInt(6) + 1;
	   }
	   else
	   {
		   dado1 = -1;
	   }
	   if (dado2Disponible == true)
	   {
		   dado2 = rn2.nextInt(6) + 1;
	   }
	   else
	   {
		   dado2 = -1;
	   }
	   if (dado3Disponible == true)
	   {
		   dado3 = rn3.nextInt(6) + 1;
	   }
	   else
	   {
		   dado3 = -1;
	   }
	   if (dado4Disponible == true)
	   {
		   dado4 = rn4.nextInt(6) + 1;
	   }
	   else
	   {
		   dado4 = -1;
	   }
	   if (dado5Disponible ==true)
	   {
		   dado5 = rn5.nextInt(6) + 1;
	   }
	   else
	   {
		   dado5 = -1;
	   }
	   // Scoring must follow at once because it reads dado1 to dado5.
	   resultadoObtenido();
   }
   
   /**
    * Scores the latest roll from the face counts of the dice that were rolled, sets the scoring
    * dice aside and adds the roll to the turn total in txtPuntosActuales; on a bust it zeroes the
    * total, repositions and frees the dice and passes the turn.
    */
   public void resultadoObtenido()
   {
	   int resultadoTiradaLocal = 0;
	   boolean PerdioTurno = false;	  
	   boolean Escalera = false;
	   
	   TextView PuntosParcial = (TextView) findViewById(R.id.txtPuntosActuales);
	   
	 //Restear cantidades de todos los numeros (1-6)
	   
	   cant1 = 0;
	   cant2 = 0;
	   cant3 = 0;
	   cant4 = 0;
	   cant5 = 0;
	   cant6 = 0;
	   
	 //Seteo nuevos numeros array para chequear Escalera
	   
	   ArrayDados[0] = dado1;
	   ArrayDados[1] = dado2;
	   ArrayDados[2] = dado3;
	   ArrayDados[3] = dado4;
	   ArrayDados[4] = dado5;
	   
       //Chequear los dados que salieron
	   
	   for(int i=0; i<5;i++)
	   {
		   CheckNumeros(ArrayDados[i]);
	   }
	   
	   //Controlar si perdio el turno
	   
	   if(cant1 == 0 && cant5 == 0 && cant2 < 3 && cant3 < 3 && cant4 < 3 && cant6 < 3)
	   {
		   resultadoTiradaLocal = 0;
		   PerdioTurno = true;
		   if(PrimeraAcomodarDados==true)
		   {
			  dado1Disponible = false;
			  dado2Disponible = false;
			  dado3Disponible = false;
			  dado4Disponible = false;
			  dado5Disponible = false;
			  PrimeraAcomodarDados = false;
		   }
		   setHabDisp();
		   
		   // The player switches here; the turn label is refreshed in the else branch below.
		   if (Jugador==1)
	      {
	    	  Jugador = 2;
	      }
	      else
	      {
	    	  Jugador = 1;
	      }
		   
		   // The flags are cleared after setHabDisp, so the second setHabDisp in the else branch
		   // moves all five dice to altura-12 and frees them again.
		   dado1Disponible = false;
		   dado2Disponible = false;
		   dado3Disponible = false;
		   dado4Disponible = false;
  		   dado5Disponible = false;
	   }
	   
	   //Controlar si hizo escalera
	   
	   if (PerdioTurno == false)
	   {
		   //Controlar Balor de Escalera
		   if(cant1 == 1 && cant2 == 1 && cant3 == 1 && cant4 == 1 && cant5 == 1)
		   {
			   resultadoTiradaLocal = 500;
			   Escalera = true;
			   dado1Disponible = false;
			   dado2Disponible = false;
			   dado3Disponible = false;
			   dado4Disponible = false;
			   dado5Disponible = false;
			   SetNewPosition(0);
			   SetNewPosition(1);
			   SetNewPosition(2);
			   SetNewPosition(3);
			   SetNewPosition(4);
		   }
		   if(cant6 == 1 && cant2 == 1 && cant3 == 1 && cant4 == 1 && cant5 == 1)
		   {
			   resultadoTiradaLocal = 500;
			   Escalera = true;
			   dado1Disponible = false;
			   dado2Disponible = false;
			   dado3Disponible = false;
			   dado4Disponible = false;
			   dado5Disponible = false;
			   SetNewPosition(0);
			   SetNewPosition(1);
			   SetNewPosition(2);
			   SetNewPosition(3);
			   SetNewPosition(4);
		   }
		   if(cant6 == 1 && cant1 == 1 && cant3 == 1 && cant4 == 1 && cant5 == 1)
		   {
			   resultadoTiradaLocal = 500;
			   Escalera = true;
			   dado1Disponible = false;
			   dado2Disponible = false;
			   dado3Disponible = false;
			   dado4Disponible = false;
			   dado5Disponible = false;
			   SetNewPosition(0);
			   SetNewPosition(1);
			   SetNewPosition(2);
			   SetNewPosition(3);
			   SetNewPosition(4);
		   }
		   
		   // Without a straight, each face scores on its own and the amounts add up; ones and
		   // fives score singly, other faces need three or more. Example: 1,1,1,5,3 gives 1000 +
		   // 50 = 1050, sets aside the three ones and the five, and leaves the 3 free. A pair of
		   // 2s, 3s, 4s or 6s scores nothing and stays free.
		   if(cant1 > 0 && Escalera == false)
		   {
			   setDisponibles(1);
			   // Ones: one 100, two 200, three 1000, four 1100, five 1200.
			   switch (cant1)
			   {
			   case 1:
				   resultadoTiradaLocal = resultadoTiradaLocal + 100;
				   break;
			   case 2:
				   resultadoTiradaLocal = resultadoTiradaLocal + 200;
				   break;
			   case 3: 
				   resultadoTiradaLocal = resultadoTiradaLocal + 1000;
				   break;
			   case 4:
				   resultadoTiradaLocal = resultadoTiradaLocal + 1100;
				   break;
			   case 5:
				   resultadoTiradaLocal =resultadoTiradaLocal + 1200;
				   break;
			   
			   }
		   }
		   // For 2, 3, 4 and 6, three of a kind scores face times 100 and each extra die adds 100;
		   // for example three 4s give 400 and five 4s give 600.
		   if(cant2 == 3 && Escalera == false)
		   {
			   setDisponibles(2);
			   resultadoTiradaLocal = resultadoTiradaLocal + 200;
		   }
		   if(cant2 == 4  && Escalera == false)
		   {
			   setDisponibles(2);
			   resultadoTiradaLocal = resultadoTiradaLocal + 300;
		   }
		   if(cant2 == 5  && Escalera == false)
		   {
			   setDisponibles(2);
			   resultadoTiradaLocal = resultadoTiradaLocal + 400;
		   }
		   if(cant3 == 3  && Escalera == false)
		   {
			   setDisponibles(3);
			   resultadoTiradaLocal = resultadoTiradaLocal + 300;
		   }
		   if(cant3 == 4  && Escalera == false)
		   {
			   setDisponibles(3);
			   resultadoTiradaLocal = resultadoTiradaLocal + 400;
		   }
		   if(cant3 == 5  && Escalera == false)
		   {
			   setDisponibles(3);
			   resultadoTiradaLocal = resultadoTiradaLocal + 500;
		   }
		   if(cant4 == 3  && Escalera == false)
		   {
			   setDisponibles(4);
			   resultadoTiradaLocal = resultadoTiradaLocal + 400;
		   }
		   if(cant4 == 4  && Escalera == false)
		   {
			   setDisponibles(4);
			   resultadoTiradaLocal = resultadoTiradaLocal + 500;
		   }
		   if(cant4 == 5  && Escalera == false)
		   {
			   setDisponibles(4);
			   resultadoTiradaLocal = resultadoTiradaLocal + 600;
		   }
		   if(cant5 > 0  && Escalera == false)
		   {
			   setDisponibles(5);
			   // Fives: one 50, two 100, three 500, four 550, five 600.
			   switch (cant5)
			   {
			   case 1:
				   resultadoTiradaLocal = resultadoTiradaLocal + 50;
				   break;
			   case 2:
				   resultadoTiradaLocal = resultadoTiradaLocal + 100;
				   break;
			   case 3: 
				   resultadoTiradaLocal = resultadoTiradaLocal+ 500;
				   break;
			   case 4:
				   resultadoTiradaLocal = resultadoTiradaLocal + 550;
				   break;
			   case 5:
				   resultadoTiradaLocal = resultadoTiradaLocal + 600;
				   break;
			   
			   }
		   }
		   if(cant6 == 3 && Escalera == false)
		   {
			   setDisponibles(6);
			   resultadoTiradaLocal = resultadoTiradaLocal + 600;
		   }
		   if(cant6 == 4  && Escalera == false)
		   {
			   setDisponibles(6);
			   resultadoTiradaLocal = resultadoTiradaLocal + 700;
		   }
		   if(cant6 == 5  && Escalera == false)
		   {
			   setDisponibles(6);
			   resultadoTiradaLocal = resultadoTiradaLocal + 800;
		   }
		   
		   // The turn total exists only as the label text, so it must always hold a decimal
		   // integer. Example: label 350 and a roll worth 1050 give a new label of 1400.
		   ResultadoTirada = Integer.valueOf((String) PuntosParcial.getText());
		   
		   ResultadoTirada = ResultadoTirada + resultadoTiradaLocal;
		   PuntosParcial.setText(String.valueOf(ResultadoTirada));
	   }
	   else
	   {
		   // Bust: the turn total is lost, the dice are repositioned and freed, and the new
		   // player's name is shown.
		   PuntosParcial.setText("0");
		   setHabDisp();
		   setTurnoJugador();
	   }   
   }
   
   /**
    * Adds one to the count of the given face; values outside 1 to 6, such as -1 for a set-aside
    * die, are ignored.
    */
   private void CheckNumeros(int pNumero)
   {
	   switch (pNumero)
	   {
	   case 1:
		   cant1 = cant1 +1;
		   break;
	   case 2:
		   cant2 = cant2 + 1;
		   break;
	   case 3:
		   cant3 = cant3 +1;
		   break;
	   case 4:
		   cant4 = cant4 + 1;
		   break;
	   case 5:
		   cant5 = cant5 +1;
		   break;
	   case 6:
		   cant6 = cant6 +1;
		   break;
	   }	   
   }
   
   /**
    * Shows faces 1 to 5 on the five die views before the first roll.
    */
   private void SetControlsInicio()
   {
	   Drawable Dado1 = this.getResources().getDrawable(R.drawable.dado1);
	   Drawable Dado2 = this.getResources().getDrawable(R.drawable.dado2);
	   Drawable Dado3 = this.getResources().getDrawable(R.drawable.dodo3);
	   Drawable Dado4 = this.getResources().getDrawable(R.drawable.dado4);
	   Drawable Dado5 = this.getResources().getDrawable(R.drawable.dado5);
	   
	   ImageView imgDado1 = (ImageView) findViewById(R.id.dado1);
	   imgDado1.setImageDrawable(Dado1);
	   ImageView imgDado2 = (ImageView) findViewById(R.id.dado2);
	   imgDado2.setImageDrawable(Dado2);
	   ImageView imgDado3 = (ImageView) findViewById(R.id.dado3);
	   imgDado3.setImageDrawable(Dado3);
	   ImageView imgDado4 = (ImageView) findViewById(R.id.dado4);
	   imgDado4.setImageDrawable(Dado4);
	   ImageView imgDado5 = (ImageView) findViewById(R.id.dado5);
	   imgDado5.setImageDrawable(Dado5);
   }
   
   /**
    * Maps a face number to its drawable and hands it to SetImgDados2 for die 1 to 5; a face
    * outside 1 to 6 loads nothing and leaves the image unchanged.
    */
   public void SetImgDados(int pNumero, int dado)
   {
	   Drawable Dra;
	   switch(pNumero)
	   {
	   case 1:
		   Dra = this.getResources().getDrawable(R.drawable.dado1);
		   SetImgDados2(Dra,dado);
		   break;
	   case 2:
		   Dra = this.getResources().getDrawable(R.drawable.dado2);
		   SetImgDados2(Dra,dado);
		   break;
	   case 3:
		   Dra = this.getResources().getDrawable(R.drawable.dodo3);
		   SetImgDados2(Dra,dado);
		   break;
	   case 4:
		   Dra = this.getResources().getDrawable(R.drawable.dado4);
		   SetImgDados2(Dra,dado);
		   break;
	   case 5:
		   Dra = this.getResources().getDrawable(R.drawable.dado5);
		   SetImgDados2(Dra,dado);
		   break;
	   case 6:
		   Dra = this.getResources().getDrawable(R.drawable.dado6);
		   SetImgDados2(Dra,dado);
		   break;
	   }
   }
   
   /**
    * Puts the drawable on the die view numbered 1 to 5; any other number is ignored.
    */
   public void SetImgDados2(Drawable pDra, int dado)
   {
	   switch (dado)
	   {
	   case 1:
		   ImageView imgAct1 = (ImageView) findViewById(R.id.dado1);
		   imgAct1.setImageDrawable(pDra);
		   break;
	   case 2:
		   ImageView imgAct2 = (ImageView) findViewById(R.id.dado2);
		   imgAct2.setImageDrawable(pDra);
		   break;

	   case 3:
		   ImageView imgAct3 = (ImageView) findViewById(R.id.dado3);
		   imgAct3.setImageDrawable(pDra);
		   break;
	   case 4:
		   ImageView imgAct4 = (ImageView) findViewById(R.id.dado4);
		   imgAct4.setImageDrawable(pDra);
		   break;
	   case 5:
		   ImageView imgAct5 = (ImageView) findViewById(R.id.dado5);
		   imgAct5.setImageDrawable(pDra);
		   break;
	   }
   }
   
   /**
    * Banks the turn total into the current player's score label. The checks run in this order:
    * zero total, exact 10000 win, overshoot, entry minimum. Example: player 1 at 0 banking 700 is
    * refused with NoSuperoPuntajeInicio, while banking 750 sets the score to 750. Player 2 at 9800
    * banking 300 reaches 10100 and keeps 9800.
    */
   public void SetPuntaje()
   {
	   TextView PuntosJ1 = (TextView) findViewById(R.id.txtPuntosJ1);
	   TextView PuntosJ2 = (TextView) findViewById(R.id.txtPuntosJ2);
	   TextView PuntosParcial = (TextView) findViewById(R.id.txtPuntosActuales);
	   TextView txtMensaje = (TextView) findViewById(R.id.txtMensaje);
	   
	   int total;
	   // Both flags are cleared on each call, so only this attempt decides whether the turn
	   // passes.
	   NoSuperoPuntajeInicio = false;
	   NoTiroNingunTiro = false;
	   
	   if (Integer.valueOf((String) PuntosParcial.getText())==0)
	   {
		   txtMensaje.setText("Debe tirar al menos 1 vez");
		   txtMensaje.setVisibility(TextView.VISIBLE);
		   SegundosMensaje = 3;
		   SetTimerMensaje();
		   NoTiroNingunTiro = true;
	   }
	   else
	   {
	   
	   if (Jugador==1)
	   {
		   total = Integer.valueOf((String) PuntosJ1.getText()) + Integer.valueOf((String) PuntosParcial.getText());
		   // Exactly 10000 wins; this check comes before the overshoot check, so hitting it ends
		   // the game through JugadorGanador.
		   if(CheckPuntajeFinal(total) == false)
		   {
			   
			   if (PuntajeExcedido(total)==false)
			   {
				   if (Integer.valueOf((String) PuntosJ1.getText())==0)
				   {
					   // A player still at 0 must bank at least 750 at once; exactly 750 is
					   // accepted.
					   if (Integer.valueOf((String) PuntosParcial.getText())<750)
					   {
						txtMensaje.setText("Para ingresar debe superar los 750 puntos");
						txtMensaje.setVisibility(TextView.VISIBLE);
					    SegundosMensaje = 3;
					    SetTimerMensaje();
					    NoSuperoPuntajeInicio = true;
					   }
					   else
					   {
						PuntosJ1.setText(String.valueOf(total));   
					   }
				   }
				   else
				   {
					   PuntosJ1.setText(String.valueOf(total));
				   }
				   
			   }
			   else
			   {
				   txtMensaje.setText("Se paso de los 10000, intente nuevamente!");
				   txtMensaje.setVisibility(TextView.VISIBLE);
				   SegundosMensaje = 3;
				   SetTimerMensaje();
			   }
		   }
		   else
		   {
			   JugadorGanador();
		   }
	   }
	   else
	   {
		   // Same rules as for player 1, applied to player 2's score label.
		   total = Integer.valueOf((String) PuntosJ2.getText()) + Integer.valueOf((String) PuntosParcial.getText());
		   if(CheckPuntajeFinal(total) == false)
		   {
			   if (PuntajeExcedido(total)==false)
			   {
				   if (Integer.valueOf((String) PuntosJ2.getText())==0)
				   {
					   if (Integer.valueOf((String) PuntosParcial.getText())<750)
					   {
						   txtMensaje.setText("Para ingresar debe superar los 750 puntos");
						   txtMensaje.setVisibility(TextView.VISIBLE);
					       SegundosMensaje = 3;
					       SetTimerMensaje();
					       NoSuperoPuntajeInicio = true;
					   }
					   else
					   {
						   PuntosJ2.setText(String.valueOf(total));    
					   }
					}
				   else
				   {
					   PuntosJ2.setText(String.valueOf(total));
				   }
			    }
			   else
			   {
				   txtMensaje.setText("Se paso de los 10000, intente nuevamente!");
				   txtMensaje.setVisibility(TextView.VISIBLE);
				   SegundosMensaje = 3;
				   SetTimerMensaje();
			   }
		   }
		   else
		   {
			   JugadorGanador();
		   }
	   }
	   }
	   
   }
   
   /**
    * True only for exactly 10000.
    */
   public boolean CheckPuntajeFinal(int pPuntaje)
   {
	   boolean gano = false;
	   if (pPuntaje==10000)
	   {
		   gano = true;
	   }  
	   return gano;
   }
   
   /**
    * True only for totals strictly above 10000.
    */
   public boolean PuntajeExcedido(int pPuntaje)
   {
	   boolean SePaso = false;
	   if(pPuntaje>10000)
	   {
		   SePaso = true;
	   }
	   return SePaso;
   }
   
   /**
    * Ends the set-aside state: each die marked as set aside is moved to altura-12, then all five
    * are marked free. While altura is 0 no die has been shifted yet, so only the flags change.
    * Used at game start and on every turn change.
    */
   public void setHabDisp()
   {
	   ImageView dado1 = (ImageView) findViewById(R.id.dado1);
	   ImageView dado2 = (ImageView) findViewById(R.id.dado2);
	   ImageView dado3 = (ImageView) findViewById(R.id.dado3);
	   ImageView dado4 = (ImageView) findViewById(R.id.dado4);
	   ImageView dado5 = (ImageView) findViewById(R.id.dado5);
	   
	   if (dado1Disponible == false && altura != 0)
	   {		   
		   dado1.setY(altura-12);
	   }
	   if (dado2Disponible == false && altura != 0)
	   {
		   dado2.setY(altura-12);
	   }
	   if (dado3Disponible == false && altura != 0)
	   {
		   dado3.setY(altura-12);
	   }
	   if (dado4Disponible == false && altura != 0)
	   {
		   dado4.setY(altura-12);
	   }
	   if (dado5Disponible == false && altura != 0)
	   {
		   dado5.setY(altura-12);
	   }
	  
	   dado1Disponible = true;
	   dado2Disponible = true;
	   dado3Disponible = true;
	   dado4Disponible = true;
	   dado5Disponible = true;
	   
	   
   }
   
   /**
    * Sets aside every die whose value in ArrayDados equals pNumero and shifts it down. Dice set
    * aside earlier hold -1 and never match, so they are not shifted twice.
    */
   public void setDisponibles(int pNumero)
   {
	  for(int i = 0; i < 5; i++)
	  {
		  if(ArrayDados[i] == pNumero)
		  {
			  switch (i)
			  {
			  case 0:
				  dado1Disponible = false;
				  SetNewPosition(i);
				  break;
			  case 1:
				  dado2Disponible = false;
				  SetNewPosition(i);
				  break;
			  case 2:
				  dado3Disponible = false;
				  SetNewPosition(i);
				  break;
			  case 3:
				  dado4Disponible = false;
				  SetNewPosition(i);
				  break;
			  case 4:
				  dado5Disponible = false;
				  SetNewPosition(i);
				  break;
			  }
		  }
	  }
   }
   
   /**
    * Shifts die pNumero (0 to 4) down to altura+12. The first call records that die's layout top
    * as altura, so all dice share one reference height; if finding or moving the view throws,
    * altura returns to 0 so the next call measures again.
    */
   public void SetNewPosition(int pNumero)
   {
	   switch(pNumero)
	   {
	   case 0:
		   try
		   {

		   ImageView dado1 = (ImageView) findViewById(R.id.dado1);
		   if( altura == 0)
		   {
			   altura = dado1.getTop();
			   
		   }
		   dado1.setY(altura+12);
		   }
		   catch(Exception e)
		   {
			   altura = 0;
		   }
		   break;
	   case 1:
		   try
		   {
		   ImageView dado2 = (ImageView) findViewById(R.id.dado2);
		   if (altura==0)
		   {
			   altura = dado2.getTop();
		   }
		   dado2.setY(altura+12);
		   }
		   catch(Exception e)
		   {
			   altura = 0;
		   }
		   break;
	   case 2:
		   try
			   {
		   ImageView dado3 = (ImageView) findViewById(R.id.dado3);
		   if (altura==0)
		   {
			   altura = dado3.getTop();
		   }
		   dado3.setY(altura+12);
		   }
		   catch(Exception e)
		   {
			   altura = 0;
		   }
		   break;
	   case 3:
		   try
		   {
		   ImageView dado4 = (ImageView) findViewById(R.id.dado4);
		   if (altura==0)
		   {
			   altura = dado4.getTop();
		   }
		   dado4.setY(altura+12);
		   }
		   catch(Exception e)
		   {
			   altura = 0;
		   }
		   break;
	   case 4:
		   try
		   {
		   ImageView dado5 = (ImageView) findViewById(R.id.dado5);
		   if (altura==0)
		   {
			   altura = dado5.getTop();
		   }
		   dado5.setY(altura+12);
		   }
		   catch(Exception e)
		   {
			   altura = 0;
		   }
		   break;
	   }
	   
   }
   
   /**
    * With SegundosMensaje at 3, the ticks at 0, 1, 2 and 3 s count it down to -1 and the tick at 4
    * s hides the message, so it stays visible for about four seconds. Each tick is posted to the
    * UI thread because the timer runs on its own thread and views may only be changed on the main
    * thread.
    */
   public void SetTimerMensaje()
   {
       // Cancelling first gives a new message its full duration; two timers would otherwise
       // decrement the same counter.
       if (tMensaje != null) tMensaje.cancel();
	   tMensaje = new Timer();
	   
	   TimerTask task = new TimerTask()
		 {
			 public void run()
			 {
				 runOnUiThread(new Runnable() 
				 {
					 public void run() 
					 {
						 if(SegundosMensaje>=0)
						 {
							 SegundosMensaje = SegundosMensaje-1;
						 }
						 else
						 {
							 tMensaje.cancel();
							 TextView txtMensaje = (TextView) findViewById(R.id.txtMensaje);
							 txtMensaje.setVisibility(TextView.INVISIBLE);
						 }
					 }
				 });
			 }
		 };
		 
		 tMensaje.schedule(task, 0, 1000);
   }
   
   /**
    * Hides the six image views imgDado1 to imgDado6, which are separate from the five die views.
    */
   public void InhabilitaImg()
   {
	   ImageView img1 = (ImageView) findViewById(R.id.imgDado1);
	   ImageView img2 = (ImageView) findViewById(R.id.imgDado2);
	   ImageView img3 = (ImageView) findViewById(R.id.imgDado3);
	   ImageView img4 = (ImageView) findViewById(R.id.imgDado4);
	   ImageView img5 = (ImageView) findViewById(R.id.imgDado5);
	   ImageView img6 = (ImageView) findViewById(R.id.imgDado6);
	   img1.setVisibility(ImageView.INVISIBLE);
	   img2.setVisibility(ImageView.INVISIBLE);
	   img3.setVisibility(ImageView.INVISIBLE);
	   img4.setVisibility(ImageView.INVISIBLE);
	   img5.setVisibility(ImageView.INVISIBLE);
	   img6.setVisibility(ImageView.INVISIBLE);
   }
   
   /**
    * Builds the turn label from the current player's name label, so it must run after onCreate has
    * filled the names.
    */
   public void setTurnoJugador()
   {
	   TextView txtTurno = (TextView) findViewById(R.id.txtTurno);
	   TextView txtj1 = (TextView) findViewById(R.id.txtJugador1);
	   TextView txtj2 = (TextView) findViewById(R.id.txtJugador2);
	   
	   if (Jugador==1)
	   {
		   txtTurno.setText("Turno: " + txtj1.getText());
	   }
	   else
	   {
		   txtTurno.setText("Turno: " + txtj2.getText());
	   }
	   
   }
   
   /**
    * When every die has been set aside, moves all five to altura-12 and frees them, so the next
    * roll throws all five while the turn total is kept. If any die is still free, nothing changes.
    */
   public void ControlTodosNoDisponibles()
   {
	   if(dado1Disponible == false && dado2Disponible == false && dado3Disponible == false && dado4Disponible == false && dado5Disponible == false)
	   {
		   ImageView dado1 = (ImageView) findViewById(R.id.dado1);
		   ImageView dado2 = (ImageView) findViewById(R.id.dado2);
		   ImageView dado3 = (ImageView) findViewById(R.id.dado3);
		   ImageView dado4 = (ImageView) findViewById(R.id.dado4);
		   ImageView dado5 = (ImageView) findViewById(R.id.dado5);
		   
		   if (dado1Disponible == false && altura != 0)
		   {		   
			   dado1.setY(altura-12);
		   }
		   if (dado2Disponible == false && altura != 0)
		   {
			   dado2.setY(altura-12);
		   }
		   if (dado3Disponible == false && altura != 0)
		   {
			   dado3.setY(altura-12);
		   }
		   if (dado4Disponible == false && altura != 0)
		   {
			   dado4.setY(altura-12);
		   }
		   if (dado5Disponible == false && altura != 0)
		   {
			   dado5.setY(altura-12);
		   }
		  
		   dado1Disponible = true;
		   dado2Disponible = true;
		   dado3Disponible = true;
		   dado4Disponible = true;
		   dado5Disponible = true;
	   }
   }
   
   /**
    * Runs when the current player's banked total reaches exactly 10000; it passes winner and loser
    * names to Ganador and finishes this activity so Back does not return to the ended game.
    */
   public void JugadorGanador()
   {
	   Intent i = new Intent(this, Ganador.class);
	   TextView txtj1 = (TextView) findViewById(R.id.txtJugador1);
	   TextView txtj2 = (TextView) findViewById(R.id.txtJugador2);
	   
	   if (Jugador==1)
	   {
		   i.putExtra("txtJugadorGanador", txtj1.getText());
		   i.putExtra("txtJugadorPerdedor", txtj2.getText());
	   }
	   else
	   {
		   i.putExtra("txtJugadorGanador", txtj2.getText());
		   i.putExtra("txtJugadorPerdedor", txtj1.getText());
	   }
	   startActivity(i);
	   finish();
   }
   
   /**
    * Animation only: shows a random face on each free die without changing dado1 to dado5, so the
    * faces shown during the roll never affect the score.
    */
   public void MoverDados()
   {
	   Random rn1 = new Random();
	   Random rn2 = new Random();
	   Random rn3 = new Random();
	   Random rn4 = new Random();
	   Random rn5 = new Random();
	   
	   if (dado1Disponible == true)
	   {
	     int n1 = rn1.nextInt(6) + 1;
	     SetImgDados(n1,1);
	   }
	   if (dado2Disponible == true)
	   {
		     int n2 = rn2.nextInt(6) + 1;
		     SetImgDados(n2,2);
	   }
	   if (dado3Disponible == true)
	   {
		     int n3 = rn3.nextInt(6) + 1;
		     SetImgDados(n3,3);
	   }
	   if (dado4Disponible == true)
	   {
		     int n4 = rn4.nextInt(6) + 1;
		     SetImgDados(n4,4);
	   }
	   if (dado5Disponible == true)
	   {
		     int n5 = rn5.nextInt(6) + 1;
		     SetImgDados(n5,5);
	   }
   }
   
   /**
    * Drives one roll. It ticks every 100 ms from a start of 12. The ticks that leave the counter
    * at 11 down to 4 show 8 random animation faces, and the next four ticks only count down. The
    * tick that finds 0, about 1.2 s after start, draws the real values and re-enables the roll
    * and bank buttons.
    */
   public void SetTimerMovDados()
   {
	   // A new timer is started for each roll; the disabled Roll button keeps a second one from
	   // starting while this one runs.
	   tmovDados = new Timer();
	   
	   TimerTask task = new TimerTask()
		 {
			 public void run()
			 {
				 // Same UI-thread hand-off as in SetTimerMensaje; the tick's state changes
				 // therefore never interleave with the button handlers, which also run on the main
				 // thread.
				 runOnUiThread(new Runnable() 
				 {
					 public void run() 
					 {
						 if(SegundosMovDados>0)
						 {
							 SegundosMovDados = SegundosMovDados-1;
							 if(SegundosMovDados>3)
							 {
								 MoverDados();
							 }
						 }
						 else
						 {
							 // Cancel first so no later tick draws again, then draw and score
							 // before showing the real faces; set-aside dice hold -1 and keep
							 // their image.
							 tmovDados.cancel();
							 setNumerosRandom();
							 SetImgDados(dado1, 1);
							 SetImgDados(dado2, 2);
							 SetImgDados(dado3, 3);
							 SetImgDados(dado4, 4);
							 SetImgDados(dado5, 5);
							 // The buttons come back only after scoring, so a bank always sees the
							 // updated turn total.
							 final Button bTirar = (Button) findViewById(R.id.btnTirar);
							 bTirar.setEnabled(true);
							 findViewById(R.id.btnMarcar).setEnabled(true);
						 }
					 }

				 });
			 }
		 };
		 
		 // The first tick runs immediately and then every 100 ms.
		 tmovDados.schedule(task, 0,100);
   }


}
