// Stand-in for the phone: Robolectric starts the manifest's launcher activity and the terminal types
// and taps. Commands: escribir ID TEXTO, tocar ID, menu ID, esperar S. Never run by mvn test:
// mvn -q process-test-classes exec:exec@jugar
package valladex.diezmil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import valladex.diezmil_esp.R;

@RunWith(RobolectricTestRunner.class)
public class Dispositivo {
	private static final List<String> STAND_INS = Arrays.asList("AdBuddiz", "AdRequest", "InterstitialAd", "AdView", "Facebook", "AsyncFacebookRunner", "BaseDialogListener");
	private ActivityController<? extends Activity> pantalla;
	private Toast ultimoAviso;
	private int registrosVistos;

	public static void main(String[] args) {
		System.exit(JUnitCore.runClasses(Dispositivo.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void jugar() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		abrir(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		mostrar();
		BufferedReader entrada = new BufferedReader(new InputStreamReader(System.in));
		String linea;
		while ((linea = entrada.readLine()) != null) {
			if (!linea.isBlank()) {
				ejecutar(linea.trim().split(" ", 3));
				mostrar();
			}
		}
	}

	private void abrir(Intent intent) throws Exception {
		Class<? extends Activity> clase = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		pantalla = Robolectric.buildActivity(clase, intent).setup();
	}

	private void ejecutar(String[] orden) throws Exception {
		Activity actividad = pantalla.get();
		if (orden[0].equals("esperar") && orden.length == 2 && orden[1].matches("\\d+(\\.\\d+)?")) {
			long fin = System.currentTimeMillis() + (long) (Double.parseDouble(orden[1]) * 1000);
			while (System.currentTimeMillis() < fin) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(10);
			}
		} else if (orden[0].equals("menu") && orden.length == 2) {
			RoboMenu menu = new RoboMenu(actividad);
			actividad.onCreateOptionsMenu(menu);
			int id = actividad.getResources().getIdentifier(orden[1], "id", actividad.getPackageName());
			if (id == 0 || menu.findItem(id) == null) {
				System.out.println("El menu no tiene " + orden[1]);
			} else {
				actividad.onOptionsItemSelected(menu.findItem(id));
			}
		} else if ((orden[0].equals("tocar") && orden.length == 2) || (orden[0].equals("escribir") && orden.length >= 2)) {
			int id = actividad.getResources().getIdentifier(orden[1], "id", actividad.getPackageName());
			View vista = id == 0 ? null : actividad.findViewById(id);
			if (vista == null || !vista.isShown() || (orden[0].equals("escribir") && !(vista instanceof EditText))) {
				System.out.println("La pantalla no tiene " + orden[1]);
			} else if (orden[0].equals("escribir")) {
				((TextView) vista).setText(orden.length == 3 ? orden[2] : "");
			} else if (!vista.isEnabled()) {
				System.out.println(orden[1] + " esta desactivado");
			} else {
				vista.performClick();
			}
		} else {
			System.out.println("No entiendo: " + String.join(" ", orden));
		}
		// Unlike a phone, whose main thread runs posted work continuously, this harness runs it
		// only at these idle calls and inside esperar, so work due between commands waits for the
		// next command.
		shadowOf(Looper.getMainLooper()).idle();
		// The app opened another screen: the device shows it, and destroys the one that finished.
		Intent siguiente = shadowOf(actividad).getNextStartedActivity();
		// Screens change only when the app starts an activity: the old one is paused and stopped,
		// and destroyed only if it is finishing. A phone's system can also stop or destroy
		// activities on its own, which never happens here.
		if (siguiente != null) {
			ActivityController<? extends Activity> anterior = pantalla;
			anterior.pause();
			abrir(siguiente);
			anterior.stop();
			if (actividad.isFinishing()) {
				anterior.destroy();
			}
		}
	}

	private void mostrar() throws Exception {
		Activity actividad = pantalla.get();
		System.out.println("== " + actividad.getClass().getSimpleName() + " ==");
		mostrar((ViewGroup) actividad.findViewById(android.R.id.content));
		if (ShadowToast.getLatestToast() != ultimoAviso) {
			ultimoAviso = ShadowToast.getLatestToast();
			System.out.println("aviso: " + ShadowToast.getTextOfLatestToast());
		}
		List<ShadowLog.LogItem> registros = ShadowLog.getLogs();
		for (ShadowLog.LogItem item : registros.subList(registrosVistos, registros.size())) {
			if (STAND_INS.contains(item.tag)) {
				System.out.println("[" + item.tag + "] " + item.msg);
			}
		}
		registrosVistos = registros.size();
	}

	private void mostrar(ViewGroup grupo) throws Exception {
		for (int i = 0; i < grupo.getChildCount(); i++) {
			View vista = grupo.getChildAt(i);
			if (!vista.isShown()) {
				continue;
			}
			if (vista.getId() != View.NO_ID) {
				String nombre = vista.getResources().getResourceEntryName(vista.getId());
				if (vista instanceof TextView) {
					System.out.println(nombre + ": " + ((TextView) vista).getText());
				} else if (vista instanceof ImageView) {
					System.out.println(nombre + ": " + dibujo((ImageView) vista) + " y=" + vista.getY());
				} else {
					System.out.println(nombre);
				}
			}
			if (vista instanceof ViewGroup) {
				mostrar((ViewGroup) vista);
			}
		}
	}

	/** The name of the app's drawable that an ImageView shows, found by its shared constant state. */
	private static String dibujo(ImageView imagen) throws Exception {
		Drawable actual = imagen.getDrawable();
		if (actual != null) {
			for (Field campo : R.drawable.class.getFields()) {
				if (actual.getConstantState() == imagen.getResources().getDrawable(campo.getInt(null)).getConstantState()) {
					return campo.getName();
				}
			}
		}
		return "(nada)";
	}
}
