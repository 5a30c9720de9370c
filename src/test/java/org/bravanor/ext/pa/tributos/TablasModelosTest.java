package org.bravanor.ext.pa.tributos;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.mod651.logica.managers.impl.ModuloPA651Impl;
import org.bravanor.ext.pa.mod653.logica.managers.impl.ModuloPA653Impl;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.junit.Test;

/**
 * Tables that several models name alike: from a fresh start each model reads its own version.
 */
public class TablasModelosTest {

	private static List<String> codigos(List<Item> items) {
		List<String> codigos = new ArrayList<String>();
		for (Item item : items) {
			codigos.add(item.getCodigo());
		}
		return codigos;
	}

	/** 651 and 653 both read "GruposBienes": 651 its groups A-D, G and H, 653 its groups A to J. */
	@Test
	public void gruposBienesDeCadaModelo() throws Exception {
		ModuloPA651Impl pa651 = new ModuloPA651Impl(Files.createTempDirectory("t651").toFile());
		ModuloPA653Impl pa653 = new ModuloPA653Impl(Files.createTempDirectory("t653").toFile());

		assertEquals("[, A, B, C, D, G, HU, HR]", codigos(pa651.leerItems("GruposBienes")).toString());
		assertEquals("[, A, B, C, D, E, F, G, H, I, J]", codigos(pa653.leerItems("GruposBienes")).toString());
	}
}
