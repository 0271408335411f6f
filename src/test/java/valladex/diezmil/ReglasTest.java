/*
 * Checks Principal's game rules. The scoring tests set the five dice and score them through
 * PartidaTest.puntuar, then read the current-points text. The banking tests write scores into the
 * text views, press btnMarcar, and check the message and turn through the local marcar. A single
 * Principal serves a whole table of cases, relying on puntuar's reset before each roll.
 */
package valladex.diezmil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static valladex.diezmil.PartidaTest.abrirPrincipal;
import static valladex.diezmil.PartidaTest.poner;
import static valladex.diezmil.PartidaTest.puntuar;
import static valladex.diezmil.PartidaTest.texto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import valladex.diezmil_esp.R;

// Scoring of a roll, with the dice set directly, and the banking rules.
@RunWith(RobolectricTestRunner.class)
public class ReglasTest {

	@Test
	public void puntajeDeCadaCombinacion() throws Exception {
		Principal p = abrirPrincipal("Ana", "Beto");
		// Each row holds the expected score, then five dice. Three 1s give 1000 and each further 1
		// adds 100 (1100, 1200). Three 5s give 500 and each further 5 adds 50. Three of any other
		// face n give n times 100 and each further one adds 100, so 6,6,6,6,2 gives 600 + 100 =
		// 700.
		int[][] casos = {
			{ 100, 1, 2, 2, 3, 3 }, { 200, 1, 1, 2, 2, 3 }, { 1000, 1, 1, 1, 2, 2 }, { 1100, 1, 1, 1, 1, 2 }, { 1200, 1, 1, 1, 1, 1 },
			{ 50, 5, 2, 2, 3, 3 }, { 100, 5, 5, 2, 2, 3 }, { 500, 5, 5, 5, 2, 2 }, { 550, 5, 5, 5, 5, 2 }, { 600, 5, 5, 5, 5, 5 },
			{ 200, 2, 2, 2, 3, 4 }, { 300, 2, 2, 2, 2, 3 }, { 400, 2, 2, 2, 2, 2 },
			{ 300, 3, 3, 3, 2, 4 }, { 400, 3, 3, 3, 3, 2 }, { 500, 3, 3, 3, 3, 3 },
			{ 400, 4, 4, 4, 2, 3 }, { 500, 4, 4, 4, 4, 2 }, { 600, 4, 4, 4, 4, 4 },
			{ 600, 6, 6, 6, 2, 3 }, { 700, 6, 6, 6, 6, 2 }, { 800, 6, 6, 6, 6, 6 },
		};
		for (int[] c : casos) {
			assertEquals(String.valueOf(c[0]), puntuar(p, c[1], c[2], c[3], c[4], c[5]));
		}
	}

	@Test
	public void escalerasValen500YApartanLosCinco() throws Exception {
		Principal p = abrirPrincipal("Ana", "Beto");
		int[][] escaleras = { { 5, 3, 1, 4, 2 }, { 6, 2, 5, 3, 4 }, { 4, 6, 1, 5, 3 } };
		for (int[] e : escaleras) {
			// Dice order does not matter: each case scores 500 and leaves no die available.
			assertEquals("500", puntuar(p, e));
			assertFalse(p.dado1Disponible || p.dado2Disponible || p.dado3Disponible || p.dado4Disponible || p.dado5Disponible);
		}
	}

	@Test
	public void soloSeApartanLosDadosQuePuntuan() throws Exception {
		Principal p = abrirPrincipal("Ana", "Beto");
		// 1 + 1 + 5 gives 100 + 100 + 50 = 250; the two 3s score nothing and stay available.
		assertEquals("250", puntuar(p, 1, 1, 5, 3, 3));
		assertFalse(p.dado1Disponible || p.dado2Disponible || p.dado3Disponible);
		assertTrue(p.dado4Disponible && p.dado5Disponible);
	}

	@Test
	public void sinPuntosPierdeElTurno() throws Exception {
		Principal p = abrirPrincipal("Ana", "Beto");
		// The dice are set directly, without puntuar, so the 300 already earned stays in place and
		// its loss can be seen.
		poner(p, R.id.txtPuntosActuales, "300");
		p.dado1 = 2;
		p.dado2 = 2;
		p.dado3 = 3;
		p.dado4 = 4;
		p.dado5 = 6;
		p.resultadoObtenido();
		assertEquals("0", texto(p, R.id.txtPuntosActuales));
		assertEquals("Turno: Beto", texto(p, R.id.txtTurno));
	}

	private static void marcar(Principal p, String mensaje, String turno) {
		p.findViewById(R.id.btnMarcar).performClick();
		assertEquals(mensaje, texto(p, R.id.txtMensaje));
		assertEquals(turno, texto(p, R.id.txtTurno));
	}

	@Test
	public void marcarSinTiradaNoPasaElTurno() throws Exception {
		Principal p = abrirPrincipal("Ana", "Beto");
		// On a fresh board, with no roll yet, banking is refused and Ana keeps the turn.
		marcar(p, "Debe tirar al menos 1 vez", "Turno: Ana");
	}

	@Test
	public void paraEntrarHacenFalta750() throws Exception {
		Principal p = abrirPrincipal("Ana", "Beto");
		poner(p, R.id.txtPuntosActuales, "700");
		// Ana has 0 banked, so 700 is too few to enter; the 700 is kept rather than cleared, and
		// the turn does not pass.
		marcar(p, "Para ingresar debe superar los 750 puntos", "Turno: Ana");
		assertEquals("0", texto(p, R.id.txtPuntosJ1));
		assertEquals("700", texto(p, R.id.txtPuntosActuales));

		// 750 itself is enough: it is banked and the turn passes.
		poner(p, R.id.txtPuntosActuales, "750");
		p.findViewById(R.id.btnMarcar).performClick();
		assertEquals("750", texto(p, R.id.txtPuntosJ1));
		assertEquals("Turno: Beto", texto(p, R.id.txtTurno));
	}

	@Test
	public void pasarseDe10000PierdeElTurno() throws Exception {
		Principal p = abrirPrincipal("Ana", "Beto");
		p.Jugador = 2;
		poner(p, R.id.txtPuntosJ2, "9600");
		poner(p, R.id.txtPuntosActuales, "500");
		// 9600 + 500 = 10100 goes past 10000: the banked 9600 stays, the current 500 is lost, and
		// the turn passes to Ana.
		marcar(p, "Se paso de los 10000, intente nuevamente!", "Turno: Ana");
		assertEquals("9600", texto(p, R.id.txtPuntosJ2));
		assertEquals("0", texto(p, R.id.txtPuntosActuales));
	}

	@Test
	public void conLosCincoApartadosHayQueTirar() throws Exception {
		Principal p = abrirPrincipal("Ana", "Beto");
		// A straight sets all five dice aside, so banking is refused until the player rolls again;
		// the 500 is kept and the turn stays.
		puntuar(p, 1, 2, 3, 4, 5);
		marcar(p, "Debe volver a tirar ya que esta usando todos los dados!", "Turno: Ana");
		assertEquals("500", texto(p, R.id.txtPuntosActuales));
	}
}
