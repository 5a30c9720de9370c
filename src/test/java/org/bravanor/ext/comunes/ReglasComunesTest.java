/*
 * Checks the shared validators and converters against fixed inputs whose results can be worked out
 * by hand. It covers tax id control characters, IBAN control digits, date parsing and ordering,
 * and the conversion between amounts and the amount text of the declaration files. Each test
 * stands alone and keeps no state.
 */
package org.bravanor.ext.comunes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.comunes.utils.IBAN;
import org.bravanor.ext.comunes.utils.nifcif.NifCifUtils;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.junit.Test;

/**
 * The shared rules that the jobs rest on: tax ids, IBAN, dates and the amounts of the declaration files.
 */
public class ReglasComunesTest {

	@Test
	public void nifYCif() {
		// 12345678 mod 23 is 14, and position 14 of the DNI letter table is Z, so the same number
		// ending in A must fail.
		assertTrue(NifCifUtils.isValido("12345678Z"));
		assertFalse("wrong control letter", NifCifUtils.isValido("12345678A"));
		assertFalse("the all-zero DNI", NifCifUtils.isValido("00000000T"));
		// X counts as 0, 01234567 mod 23 is 19, and position 19 of the letter table is L.
		assertTrue("NIE", NifCifUtils.isValido("X1234567L"));
		// For the digits 1234567, the even places give 2+4+6 = 12. The odd places, doubled with
		// their digits summed, give 2+6+1+5 = 14. The total is 26, so the control is 10 - 6 = 4,
		// and the same CIF ending in 5 fails.
		assertTrue("CIF", NifCifUtils.isValido("B12345674"));
		assertFalse(NifCifUtils.isValido("B12345675"));

		List<Mensaje> mensajes = new ArrayList<Mensaje>();
		assertFalse("an empty NIF is an error", PAValidacionUtils.isNifValido("", "0100", mensajes));
		// The wrong control letter still returns true here, but it adds a message, so after the
		// two calls the shared list holds two.
		assertTrue(PAValidacionUtils.isNifValido("12345678A", "0100", mensajes));
		assertEquals("each bad NIF leaves its message", 2, mensajes.size());
	}

	@Test
	public void iban() {
		assertEquals(IBAN.COD_CORRECTO, IBAN.validarIBAN("ES9121000418450200051332"));
		// Only the check digits differ from the valid IBAN: 92 instead of 91.
		assertEquals(IBAN.COD_DIGITO_CONTROL_INCORRECTO, IBAN.validarIBAN("ES9221000418450200051332"));
		// One account digit is changed (4502 becomes 4602). A single changed digit also breaks the
		// mod-97 check, so the expected code shows that the account check is the one reported for
		// this input.
		assertEquals(IBAN.COD_CUENTA_CORRIENTE_INCORRECTA, IBAN.validarIBAN("ES9121000418460200051332"));
		assertEquals(91, IBAN.getDigitoControlIBAN("ES", "21000418450200051332"));
	}

	@Test
	public void fechas() {
		Date uno = FechaUtils.getFechaDesdeString("01/02/2026");
		Date dos = FechaUtils.getFechaDesdeString("28/02/2026");
		assertEquals("01/02/2026", FechaUtils.getFechaDesdeDate(uno, FechaUtils.PATRON_FECHA_POR_DEFECTO));
		assertTrue(FechaUtils.isFechaEnOrden(uno, dos));
		assertFalse(FechaUtils.isFechaEnOrden(dos, uno));
		assertTrue("same day counts when asked", FechaUtils.isFechaEnOrden(uno, uno, true));
		assertEquals(2026, FechaUtils.getEjercicio(dos));
		assertTrue(FechaUtils.isFechaInferiorAFechaMinima(FechaUtils.getFechaDesdeString("31/12/1799")));
	}

	@Test
	public void importesDeLosFicheros() {
		// The last two digits are cents, so "1234" reads as 12.34. compareTo ignores scale.
		assertEquals(0, new BigDecimal("12.34").compareTo((BigDecimal) ConversorNumerico.impA15TypeToNumber("1234")));
		String texto = ConversorNumerico.numberToImpA15Type(new BigDecimal("-1234.565"));
		assertTrue(texto.startsWith("-"));
		// The half cent of -1234.565 rounds away from zero to -1234.57, as HALF_UP does; half-even
		// rounding would give -1234.56.
		assertEquals(0, new BigDecimal("-1234.57").compareTo((BigDecimal) ConversorNumerico.impA15TypeToNumber(texto)));
	}
}
