/*
 * Drives the app as a user would, through Robolectric: it starts the manifest's launcher activity,
 * fills the name fields, clicks the start button and opens whatever activity that click started,
 * so each test passes through ConfigPartida, Principal and Ganador in the order the app chains
 * them. The static helpers are also used by ReglasTest. puntuar sets Principal's dice fields and
 * calls resultadoObtenido directly, and esperar lets real time pass while draining the main
 * looper. Results are read only from on-screen text and widget state.
 */
package valladex.diezmil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;

import valladex.diezmil_esp.R;

// The app's jobs, each through the activities as the app itself starts them.
@RunWith(RobolectricTestRunner.class)
public class PartidaTest {

	static Activity abrir(Intent intent) throws Exception {
		// The class comes from the intent's component, so the helper opens whichever screen the
		// intent names; asSubclass throws ClassCastException for a non-Activity, and setup()
		// carries the activity through its lifecycle to resumed and visible.
		Class<? extends Activity> clase = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(clase, intent).setup().get();
	}

	static ConfigPartida abrirLanzador() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The launcher intent comes from the manifest, so this cast fails if the launcher is not
		// ConfigPartida.
		return (ConfigPartida) abrir(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	static Principal abrirPrincipal(String j1, String j2) throws Exception {
		ConfigPartida config = abrirLanzador();
		((EditText) config.findViewById(R.id.etJ1)).setText(j1);
		((EditText) config.findViewById(R.id.etJ2)).setText(j2);
		config.findViewById(R.id.button1).performClick();
		// getNextStartedActivity hands back the intent the click recorded; if the click started
		// nothing it is null, and abrir throws a NullPointerException on it.
		return (Principal) abrir(shadowOf(config).getNextStartedActivity());
	}

	static String texto(Activity a, int id) {
		return String.valueOf(((TextView) a.findViewById(id)).getText());
	}

	static void poner(Activity a, int id, String valor) {
		((TextView) a.findViewById(id)).setText(valor);
	}

	/** Scores the given dice as one roll on a fresh turn. */
	static String puntuar(Principal p, int... d) {
		// Called before each roll so that repeated calls on one Principal, as ReglasTest's loops
		// make, start from the same state; the current score is also zeroed, so the returned text
		// is this roll's score alone.
		p.setHabDisp();
		p.dado1 = d[0];
		p.dado2 = d[1];
		p.dado3 = d[2];
		p.dado4 = d[3];
		p.dado5 = d[4];
		poner(p, R.id.txtPuntosActuales, "0");
		p.resultadoObtenido();
		return texto(p, R.id.txtPuntosActuales);
	}

	/** Lets real time pass while the main looper runs what the app's timers post. */
	static void esperar(long ms) throws InterruptedException {
		// Wall-clock time: the looper is idled every 10 ms, and once more after the deadline so
		// that work falling due at the very end has run before the caller asserts.
		long fin = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < fin) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void elLanzadorAbreConNombresPorDefecto() throws Exception {
		ConfigPartida config = abrirLanzador();
		assertEquals("Jugador 1", texto(config, R.id.etJ1));
		assertEquals("Jugador 2", texto(config, R.id.etJ2));
	}

	@Test
	public void comenzarAbrePrincipalConLosNombres() throws Exception {
		ConfigPartida config = abrirLanzador();
		((EditText) config.findViewById(R.id.etJ1)).setText("");
		((EditText) config.findViewById(R.id.etJ2)).setText("Beto");
		config.findViewById(R.id.button1).performClick();
		Intent intent = shadowOf(config).getNextStartedActivity();
		assertEquals("", intent.getStringExtra("Jugador1"));
		assertEquals("Beto", intent.getStringExtra("Jugador2"));
		// An empty first name still travels in the extra as "", and ConfigPartida finishes once it
		// has started Principal.
		assertTrue(config.isFinishing());

		Principal p = (Principal) abrir(intent);
		// Principal itself turns the empty name into "Player 1", and the opening turn text uses
		// that substitute.
		assertEquals("Player 1", texto(p, R.id.txtJugador1));
		assertEquals("Beto", texto(p, R.id.txtJugador2));
		assertEquals("Turno: Player 1", texto(p, R.id.txtTurno));
	}

	@Test
	public void unaTiradaSumaSuPuntaje() throws Exception {
		Principal p = abrirPrincipal("Ana", "Beto");
		p.findViewById(R.id.btnTirar).performClick();
		// Both buttons stay disabled while the roll is in progress; the 2000 ms wait below is
		// enough for them to come back.
		assertFalse(p.findViewById(R.id.btnTirar).isEnabled());
		assertFalse(p.findViewById(R.id.btnMarcar).isEnabled());
		esperar(2000);
		assertTrue(p.findViewById(R.id.btnTirar).isEnabled());
		assertTrue(p.findViewById(R.id.btnMarcar).isEnabled());

		// The same dice scored again on a fresh board give the same total and turn.
		Principal q = abrirPrincipal("Ana", "Beto");
		// The dice are random, so the expected score is unknown; p's final dice are replayed
		// through puntuar on a fresh Principal q and compared. The turn is compared too, since a
		// roll that scores nothing passes the turn.
		assertEquals(puntuar(q, p.dado1, p.dado2, p.dado3, p.dado4, p.dado5), texto(p, R.id.txtPuntosActuales));
		assertEquals(texto(q, R.id.txtTurno), texto(p, R.id.txtTurno));
	}

	@Test
	public void marcarSumaElTurnoYLoPasa() throws Exception {
		Principal p = abrirPrincipal("Ana", "Beto");
		poner(p, R.id.txtPuntosJ1, "1000");
		poner(p, R.id.txtPuntosActuales, "300");
		p.findViewById(R.id.btnMarcar).performClick();
		// 1000 banked plus 300 current gives 1300; the current score returns to 0 and the turn
		// passes to Beto.
		assertEquals("1300", texto(p, R.id.txtPuntosJ1));
		assertEquals("0", texto(p, R.id.txtPuntosActuales));
		assertEquals("Turno: Beto", texto(p, R.id.txtTurno));
	}

	@Test
	public void elMensajeSeOcultaCuatroSegundosDespues() throws Exception {
		Principal p = abrirPrincipal("Ana", "Beto");
		View mensaje = p.findViewById(R.id.txtMensaje);
		// With no roll yet, Marcar only shows a message, which is all this test needs.
		p.findViewById(R.id.btnMarcar).performClick();
		esperar(1500);
		// A second message, between the first timer's ticks, starts the count again.
		p.findViewById(R.id.btnMarcar).performClick();
		// Timeline: first message at 0 s, second at 1.5 s. At 4.5 s the message is still visible,
		// because its four seconds restarted at 1.5 s; at 6.5 s it is hidden. Without the restart
		// it would already be hidden at 4 s.
		esperar(3000);
		assertEquals(View.VISIBLE, mensaje.getVisibility());
		esperar(2000);
		assertEquals(View.INVISIBLE, mensaje.getVisibility());
	}

	@Test
	public void llegarADiezMilAbreGanador() throws Exception {
		Principal p = abrirPrincipal("Ana", "Beto");
		// Setting Jugador to 2 makes Beto the player who banks.
		p.Jugador = 2;
		poner(p, R.id.txtPuntosJ2, "9500");
		poner(p, R.id.txtPuntosActuales, "500");
		p.findViewById(R.id.btnMarcar).performClick();
		// 9500 plus 500 lands exactly on 10000, which wins; going past it loses the turn instead,
		// as ReglasTest shows.
		assertTrue(p.isFinishing());

		Ganador g = (Ganador) abrir(shadowOf(p).getNextStartedActivity());
		assertEquals("Beto", texto(g, R.id.txtJugadorGanador));
		assertEquals("Le ganaste a: Ana", texto(g, R.id.txtGanasteA));
		assertEquals(View.INVISIBLE, g.findViewById(R.id.imageView1).getVisibility());
	}

	@Test
	public void losAnunciosSePidenAlAbrirPrincipal() throws Exception {
		// The checks read the ad stubs' log lines, so they prove the calls were made, not that an
		// ad appeared.
		abrirPrincipal("Ana", "Beto");
		// displayInterstitial shows the loaded interstitial, then asks for the banner.
		assertTrue(ShadowLog.getLogsForTag("InterstitialAd").stream().anyMatch(l -> l.msg.startsWith("show")));
		assertTrue(ShadowLog.getLogsForTag("AdView").stream().anyMatch(l -> l.msg.equals("loadAd")));
	}

	@Test
	public void cadaPantallaAtiendeSuMenu() throws Exception {
		Principal p = abrirPrincipal("Ana", "Beto");
		p.Jugador = 1;
		poner(p, R.id.txtPuntosJ1, "9000");
		poner(p, R.id.txtPuntosActuales, "1000");
		// 9000 plus 1000 reaches 10000, so the click starts Ganador, which becomes the third
		// screen checked.
		p.findViewById(R.id.btnMarcar).performClick();
		Activity[] pantallas = { abrirLanzador(), p, abrir(shadowOf(p).getNextStartedActivity()) };
		for (Activity a : pantallas) {
			RoboMenu menu = new RoboMenu(a);
			// Each screen must build its options menu and report the settings item as handled.
			assertTrue(a.onCreateOptionsMenu(menu));
			assertTrue(a.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
		}
	}
}
