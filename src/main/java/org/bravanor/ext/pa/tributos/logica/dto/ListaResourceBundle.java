/*
 * Combines several resource bundles into one, consulted in the order they were added. A lookup
 * returns the first non-null string from a bundle that contains the key. The key enumeration walks
 * each bundle's keys in turn, so a key present in two bundles appears twice.
 */
package org.bravanor.ext.pa.tributos.logica.dto;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.ResourceBundle;

public class ListaResourceBundle extends ResourceBundle {
	private ArrayList<ResourceBundle> bundles = null;
	
	public void addResourceBundle(ResourceBundle rb) {
		if (rb != null) {
			getBundles().add(rb);
		}
	}
	
	public void removeResourceBundle(ResourceBundle rb) {
		if (rb != null) {
			getBundles().remove(rb);
		}
	}
	
	private List<ResourceBundle> getBundles() {
		if (bundles == null) {
			bundles = new ArrayList<ResourceBundle>();
		}
		return bundles;
	}
	
	@Override
	public Enumeration<String> getKeys() {
		return new Enumeration<String>() {
			Enumeration<String> es = null;
			int i = 0;
			public boolean hasMoreElements() {
				boolean b = false;
				// Moves to the next bundle whenever the current enumeration is exhausted; once all
				// are used, es becomes null and b stays false.
				while (es == null || !(b = es.hasMoreElements())) {					
					if (i < getBundles().size()) {
						es = getBundles().get(i++).getKeys();
					} else {
						es = null;
						break;
					}
				}
				return b;
			}
			
			public String nextElement() {
				// es is only set by hasMoreElements, so that must be called first.
				if (es != null) {
					return es.nextElement();
				} else {
					throw new NoSuchElementException();
				}
			}
		};
	}

	@Override
	public String handleGetObject(String clave) {
		ResourceBundle rb = null;
		String val = null;
		for (int i = 0; i < getBundles().size(); i++) {
			rb = getBundles().get(i);
			// Solo se consulta el bundle si contiene la clave, para seguir con los siguientes
			if (rb.containsKey(clave)) {
				val = rb.getString(clave);
			}
			if (val != null) {
				break;
			}
		}
		return val;
	}

}
