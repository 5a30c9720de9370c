package org.bravanor.ext.pa.tributos.vista.componentes;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.tributos.logica.dto.ItemAbstracto;

import com.jgoodies.binding.value.ValueModel;

/**
 * Modelo de un JComboBox cuyos elementos son items (c&oacute;digo y descripci&oacute;n) y cuya
 * selecci&oacute;n se guarda como c&oacute;digo en un ValueModel de jgoodies. El combo muestra el
 * item cuyo c&oacute;digo tiene el ValueModel; al elegir un item se escribe su c&oacute;digo.
 * Los elementos que no son items hacen de c&oacute;digo ellos mismos.
 */
public class ComboBoxAdapter extends AbstractListModel<Object> implements ComboBoxModel<Object> {

	private static final long serialVersionUID = 1L;

	private List<?> items = null;
	private JComboBox jComboBox = null;
	private ValueModel seleccion = null;

	public ComboBoxAdapter(Object[] items, JComboBox jComboBox, ValueModel seleccion) {
		this(Arrays.asList(items), jComboBox, seleccion);
	}

	@SuppressWarnings("unchecked")
	public ComboBoxAdapter(List<?> items, JComboBox jComboBox, ValueModel seleccion) {
		this.items = items;
		this.jComboBox = jComboBox;
		this.seleccion = seleccion;
		// Un cambio del código en el modelo (al cargar otra declaración, por ejemplo) se refleja
		// en el combo.
		seleccion.addValueChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				fireContentsChanged(ComboBoxAdapter.this, -1, -1);
			}
		});
		jComboBox.setModel(this);
	}

	/**
	 * Sustituye los elementos del combo (municipios de otra provincia, por ejemplo). El
	 * c&oacute;digo seleccionado se conserva.
	 */
	public void setItems(List<?> items) {
		this.items = items;
		fireContentsChanged(this, -1, -1);
	}

	public JComboBox getJComboBox() {
		return jComboBox;
	}

	public int getSize() {
		return items.size();
	}

	public Object getElementAt(int indice) {
		return items.get(indice);
	}

	/**
	 * El item cuyo c&oacute;digo es el del ValueModel (null y "" se tratan igual), o null.
	 */
	public Object getSelectedItem() {
		Object valor = seleccion.getValue();
		for (Object item : items) {
			if (ObjectUtils.toString(getCodigo(item)).equals(ObjectUtils.toString(valor))) {
				return item;
			}
		}
		return null;
	}

	/**
	 * Acepta un item de la lista o, en los combos editables, el texto escrito: se busca el item
	 * con ese c&oacute;digo o esa descripci&oacute;n. Un texto que no corresponde a ning&uacute;n
	 * item deja la selecci&oacute;n como estaba.
	 */
	public void setSelectedItem(Object elemento) {
		if (elemento == null) {
			// null y "" se tratan igual, como en getSelectedItem: sin item queda el código vacío ""
			// (el del item en blanco de las listas), nunca null, y un código vacío no se toca
			if (!"".equals(ObjectUtils.toString(seleccion.getValue()))) {
				seleccion.setValue("");
			}
			return;
		}
		Object encontrado = null;
		for (Object item : items) {
			if (item == elemento) {
				encontrado = item;
				break;
			}
		}
		if (encontrado == null) {
			String texto = elemento.toString().trim();
			for (Object item : items) {
				if (texto.equals(ObjectUtils.toString(getCodigo(item)))
						|| texto.equalsIgnoreCase(StringUtils.trimToEmpty(ObjectUtils.toString(item)))) {
					encontrado = item;
					break;
				}
			}
		}
		if (encontrado == null) {
			// el editor vuelve a mostrar el item seleccionado
			fireContentsChanged(this, -1, -1);
			return;
		}
		seleccion.setValue(getCodigo(encontrado));
	}

	private Object getCodigo(Object item) {
		return item instanceof ItemAbstracto ? ((ItemAbstracto) item).getCodigo() : item;
	}
}
