package org.bravanor.ext.pa.tributos.vista.utils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.ParseException;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.tributos.utils.ControlUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

public class SwingUtils {

	// ***************************************************************************************************************
	//
	// Variables de la clase

	private static Logger log = Logger.getLogger(SwingUtils.class);

	public static final Color COLOR_MODELO_PRE_PRODUCCION = new Color(177, 214, 179);

	public static final String PATRON_MASCARA_FECHA_POR_DEFECTO = "__/__/____";

	public static final String CARACTER_RELLENO_NUMERO_CASILLA = "0";

	public static final int DIGITOS_NUMERO_CASILLA = 2;

	// ***************************************************************************************************************
	//
	// Métodos para manejar los componentes de Swing de la clase

	/*
	 * Para que funcione, es necesario definir un nombre al componente.
	 * 
	 * Puede haber diferentes maneras de pasarle el nombre de un campo: 1: Pasando el parámetro de la forma
	 * padre:name2:name3:...:namen Cuando se hace uso de esta forma, se va recorriendo el árbol de componentes de
	 * padre hasta llegar hasta el campo con nombre namen. Es posible que alguno de los paneles se encuentre
	 * oculto o sea no editable, por eso, se hace visible y editable los paneles por los que se va accediendo. En
	 * el componente con nombre namen, se pone el foco en él. 2: Pasando el parámetro de la forma prefijo[fila,
	 * columna] donde prefijo es el nombre del JTable y fila y columna son números que indican la fila y columna
	 * que se quiere saltar en dicho JTable. Cuando se hace uso de esta forma, todo lo anterior al [ se toma como
	 * el nombre del JTable. En caso de que no se encuentre se sale de la función sin poner el foco en nadie. Si
	 * fila o columna quedan fuera de la tabla, se sale de la función sin haber seleccionado ninguna celda. Si
	 * estas condiciones se cumplen, entonces se selecciona el componente [fila,columna].
	 */
	public static void ponerFocoEn(JComponent componente, String nombreCampo) {

		if (nombreCampo == null) {
			return;
		}

		// Las variables campo y subcampos establecen una forma en la que, el componente se puede
		// calcular primero alcanzando un panel base que contenga los nombres campo y luego se
		// sigue accediendo a los paneles que contiene los subcampos.
		String campo = null, subcampos = null;

		// The colon form is checked first, so "panel:tabla[3,1]" splits at the colon and the table
		// form is then handled by the recursive call. For example, "panel:sub:campo" gives campo
		// "panel" and subcampos "sub:campo".
		if (nombreCampo.contains(":")) {
			String[] vaux = nombreCampo.split(":", 2);
			campo = vaux[0];
			subcampos = vaux[1];
		} else if (nombreCampo.matches("^[a-zA-Z0-9]+\\[\\d+,\\d+\\].*$")) {
			String[] vaux = nombreCampo.split("\\[", 2);
			campo = vaux[0];
			subcampos = "[" + vaux[1];
		} else {
			campo = nombreCampo;
		}

		Component[] componentes = null;

		// En un JScrollPane los componentes están dentro de su viewport.
		if (componente instanceof JScrollPane) {
			// A JScrollPane keeps its content inside the viewport, not among its direct children.
			componentes = ((JScrollPane) componente).getViewport().getComponents();
		} else {
			componentes = componente.getComponents();
		}

		for (int i = 0; i < componentes.length; i++) {

			// Si no hay nombre o no es el nombre que se busca, se continua con la búsqueda.
			if (componentes[i].getName() == null || !componentes[i].getName().equalsIgnoreCase(campo)) {
				continue;
			}

			Component c = componentes[i];

			if (subcampos == null) {
				// requestFocusInWindow fails on a hidden, disabled or non-focusable component, so
				// all three are forced on first.
				if (!c.isVisible()) {
					c.setVisible(true);
				}
				if (!c.isEnabled()) {
					c.setEnabled(true);
				}
				if (!c.isFocusable()) {
					c.setFocusable(true);
				}

				c.requestFocusInWindow();
			} else {
				// Es el caso de que hay que saltar en una celda de un JTable.
				if (subcampos.matches("^\\[\\d+,\\d+\\]$")) {

					// Siempre se pone el foco primero en el JTable.
					c.requestFocusInWindow();

					// Focus has already gone to the matched component even when it is not a
					// JTable. In that case no cell is selected.
					if (c instanceof JTable) {
						JTable table = (JTable) c;

						String[] vaux = subcampos.split(",", 2);

						// Quoto el primer carácter ([).
						vaux[0] = vaux[0].substring(1, vaux[0].length());

						// Quito el último carácter (]).
						vaux[1] = vaux[1].substring(0, vaux[1].length() - 1);

						@SuppressWarnings("unused")
						int row, col;
						// \d+ accepts any number of digits, so a run beyond int range makes
						// parseInt throw NumberFormatException.
						row = Integer.parseInt(vaux[0]);
						col = Integer.parseInt(vaux[1]);
						// Filtro.
						if (row < 0 || (row > table.getModel().getRowCount() - 1) || col < 0
								|| (col > table.getModel().getColumnCount() - 1)) {
							break;
						}

						table.setRowSelectionInterval(row, row);
						table.setColumnSelectionInterval(col, col);
					}
				} else {
					// Every panel along the path is made visible and enabled, because focus cannot
					// reach a child of a hidden or disabled container.
					if (!c.isVisible()) {
						c.setVisible(true);
					}
					if (!c.isEnabled()) {
						c.setEnabled(true);
					}
					if (!c.isFocusable()) {
						c.setFocusable(true);
					}

					c.requestFocusInWindow();

					// Intermediate components on the path must be JComponents, or this cast throws
					// ClassCastException.
					ponerFocoEn((JComponent) c, subcampos);
				}
			}

			// Only the first child with a matching name is used.
			break;
		}
	}

	/**
	 * Centra una ventana en el monitor.
	 */
	public static void centrar(Window ventana) {
		Dimension paneSize = ventana.getSize();
		Dimension screenSize = ventana.getToolkit().getScreenSize();
		// Integer division. For example, a 1920-wide screen and an 800-wide window give x = 560. A
		// window larger than the screen gets a negative position.
		ventana.setLocation((screenSize.width - paneSize.width) / 2, (screenSize.height - paneSize.height) / 2);
	}

	/**
	 * Centra un diálogo sobre la ventana indicada.
	 */
	public static void centrar(Window frame, JDialog dialogo) {
		Point p = frame.getLocation();

		// The dialog is centred on the frame's own position and size, not on the screen.
		dialogo.setLocation(p.x + (frame.getWidth() - dialogo.getWidth()) / 2, p.y
				+ (frame.getHeight() - dialogo.getHeight()) / 2);
	}

	/**
	 * Se asigna el ActionListener al menú pasado.
	 */
	public static void addActionListener(JMenuBar menuBar, String rutaMenu, ActionListener listener) {
		JMenuItem destino = obtenerMenu(menuBar, rutaMenu);
		if (destino != null) {
			destino.addActionListener(listener);
		}
	}

	/**
	 * Se asigna el ItemListener al menú pasado.
	 */
	public static void addItemListener(JMenuBar menuBar, String rutaMenu, ItemListener listener) {
		JMenuItem destino = obtenerMenu(menuBar, rutaMenu);
		if (destino != null) {
			destino.addItemListener(listener);
		}
	}

	/**
	 * Se obtiene el menú que existe en la barra de menú.
	 */
	public static JMenuItem obtenerMenu(JMenuBar menuBar, String rutaMenu) {
		// Menus are searched in bar order, and the first match wins.
		for (int i = 0; i < menuBar.getMenuCount(); i++) {
			if (menuBar.getMenu(i) == null) {
				continue;
			}

			JMenuItem destino = obtenerMenu(menuBar.getMenu(i), rutaMenu);
			if (destino != null) {
				return destino;
			}
		}

		return null;
	}

	/**
	 * Se obtiene un Item existen en el menú y que corresponden a la ruta indicada.
	 */
	public static JMenuItem obtenerMenu(JMenuItem menu, String rutaMenu) {
		if (rutaMenu == null) {
			return null;
		}

		// ':' separates levels, so menu names cannot contain it.
		String[] rutaDividida = rutaMenu.split(":");

		// El padre coincidirá cuando el tamaño de rutaDividida sea tamaño 1.
		JMenuItem actual = null;

		if (rutaDividida[0].equals(menu.getName())) {
			actual = menu;
		}

		// Condición de parada.
		if (rutaDividida.length == 1) {
			return actual;
		}

		if (actual != null && menu instanceof JMenu) {
			JMenu m = (JMenu) menu;

			if (m.getItemCount() == 0) {
				return null;
			}

			String subRutaMenu = rutaMenu.replaceAll(rutaDividida[0] + ":", "");

			for (int i = 0; i < m.getItemCount(); i++) {
				if (m.getItem(i) == null) {
					continue;
				}

				actual = obtenerMenu(m.getItem(i), subRutaMenu);

				if (actual != null) {
					return actual;
				}
			}

			return null;
		}

		return null;
	}

	/**
	 * Se obtiene el JComponent cuyo nombre coincida con el pasado y esté en el padre.
	 * 
	 * @param padre
	 * @param name
	 * @return null Si no se encuentra el JComponent en la lista de componentes.
	 */
	public static Component obtener(JComponent padre, String name) {
		if (name == null || padre == null) {
			return null;
		}

		Component[] listaComponentes = padre.getComponents();

		if (listaComponentes.length > 0) {
			for (int i = 0; i < listaComponentes.length; i++) {
				if (name.equals(listaComponentes[i].getName())) {
					return listaComponentes[i];
				}
			}
		} else {
			return null;
		}

		return null;
	}

	/**
	 * Añade el ActionListener a todos los botones del panel.
	 * 
	 * @param panel
	 * @param nombreBoton
	 * @param listener
	 */
	public static void addActionListener(JPanel panel, String nombreBoton, ActionListener listener) {
		Component[] componentes = panel.getComponents();

		AbstractButton boton = null;

		for (int i = 0; i < componentes.length; i++) {
			boton = null;

			// JToggleButton also covers JCheckBox and JRadioButton. Only direct children of the
			// panel are visited.
			if (componentes[i] instanceof JButton || componentes[i] instanceof JToggleButton) {
				boton = (AbstractButton) componentes[i];
				boton.addActionListener(listener);
			}
		}
	}

	public static void mostrarCelda(JTable table, int fila, int columna) {
		// This does nothing unless the table sits directly in a viewport.
		if (!(table.getParent() instanceof JViewport)) {
			return;
		}
		Rectangle area = table.getCellRect(fila, columna, false);

		JViewport padre = (JViewport) table.getParent();

		// table pasa a ser vista de padre.
		area = SwingUtilities.convertRectangle(table, area, padre);
		padre.scrollRectToVisible(area);
	}

	/**
	 * Se muestra el JDialog con los mensajes Si No Cancelar en el frame. Devuelve un entero con el valor 0 si se
	 * selecciona Si. Un valor distinto depende del botón seleccionado según se muestran en la ventana.
	 * 
	 * @param frame
	 * @return
	 */
	public static int mostrarDialogo(JFrame frame, String info) {
		Object[] options = { "Si", "No", "Cancelar" };

		// "Cancelar" is the default button. The result is the index of the chosen option (0 Si, 1
		// No, 2 Cancelar), or -1 if the dialog is closed.
		int opcion = JOptionPane.showOptionDialog(frame, info, "Aviso", JOptionPane.YES_NO_CANCEL_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, options, options[2]);

		return opcion;
	}

	/**
	 * Se muestra el JDialog con los mensajes Si No en el frame. Devuelve un entero con el valor 0 si se selecciona
	 * Si y 1 si se selecciona No.
	 * 
	 * @param frame
	 * @return
	 */
	public static int mostrarDialogoSiNo(JFrame frame, String info) {
		Object[] options = { "Si", "No" };

		// "Si" is the default. Closing the dialog returns -1.
		int opcion = JOptionPane.showOptionDialog(frame, info, "Aviso", JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, options, options[0]);

		return opcion;
	}

	/**
	 * Se muestra el JDialog con el mensaje y solamente se tiene la acción de Aceptar.
	 * 
	 * @param frame
	 */
	public static void mostrarDialogoAceptar(final JFrame frame, final String info) {
		enHiloDeEventos(new Runnable() {
			public void run() {
				JOptionPane.showMessageDialog(frame, info);
			}
		});
	}

	/**
	 * Se muestra el JDialog con el mensaje y solamente se tiene la acción de Aceptar.
	 * 
	 * @param dialog
	 */
	public static void mostrarDialogoAceptar(JDialog dialog, String info) {
		JOptionPane.showMessageDialog(dialog, info);
	}

	/**
	 * Se muestra un mensaje de error en el frame.
	 * 
	 * @param frame
	 */
	public static void mostrarDialogoError(final JFrame frame, final String info) {
		enHiloDeEventos(new Runnable() {
			public void run() {
				JOptionPane.showMessageDialog(frame, info, "Error", JOptionPane.ERROR_MESSAGE);
			}
		});
	}

	/**
	 * Runs the task on the event thread and waits until it ends, so that a background worker's
	 * dialogs are built and shown there. On the event thread itself the task just runs.
	 */
	public static void enHiloDeEventos(Runnable tarea) {
		if (SwingUtilities.isEventDispatchThread()) {
			tarea.run();
			return;
		}
		try {
			SwingUtilities.invokeAndWait(tarea);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		}
	}

	/**
	 * Se muestra el JDialog de error con los mensajes Si No en el frame. Devuelve un entero con el valor 0 si se
	 * selecciona Si. Un valor distinto depende del botón seleccionado según se muestran en la ventana.
	 * 
	 * @param frame
	 */
	public static int mostrarDialogoGuardarYContinuar(JFrame frame, String info) {
		Object[] options = { "Si", "No" };

		int opcion = JOptionPane.showOptionDialog(frame, info, "Error", JOptionPane.YES_NO_OPTION,
				JOptionPane.ERROR_MESSAGE, null, options, options[0]);

		return opcion;
	}

	/**
	 * Se muestra el JDialog de advertencia con los mensajes Aceptar Cancelar en el frame. Devuelve
	 * JOptionPane.OK_OPTION si se selecciona Aceptar.
	 * 
	 * @param frame
	 */
	public static int mostrarDialogoAdvertencia(JFrame frame, String info) {
		Object[] options = { "Aceptar", "Cancelar" };

		return JOptionPane.showOptionDialog(frame, info, "Advertencia", JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.WARNING_MESSAGE, null, options, options[0]);
	}

	/**
	 * Muestra un JOptionPane de Confirmación con la información y opciones pasadas
	 * 
	 * @param frame
	 * @param info
	 *            Información a mostrar
	 * @param tituloDialogo
	 *            Título del JOptionPane
	 * @param opcionDialogo
	 *            Tipo de pantalla de opciones a mostrar
	 * @param tipoMensaje
	 * @param opciones
	 *            Índice de la opción seleccionada por defecto
	 * @param options
	 *            Título de las opciones de pantalla
	 * @return
	 */
	public static int mostrarDialogo(JFrame frame, String info, String tituloDialogo, int opcionDialogo,
			int tipoMensaje, int opciones, Object[] options) {
		// opciones must be a valid index into options, or an ArrayIndexOutOfBoundsException is
		// thrown.
		int opcion = JOptionPane.showOptionDialog(frame, info, tituloDialogo, opcionDialogo, tipoMensaje, null,
				options, options[opciones]);

		return opcion;
	}

	/**
	 * Establece el color de fondo de un JFrame y todos sus componentes formados por paneles, checkbox y radios
	 * anidados
	 * 
	 * @param jframe
	 * @param color
	 */
	public static void setBackgroundColor(final JFrame jframe, final Color color) {
		jframe.setBackground(color);

		// A JFrame's direct child is its JRootPane, so the recursion starts there.
		for (Component c : jframe.getComponents()) {
			if (c instanceof JComponent) {
				final JComponent jc = (JComponent) c;
				setBackgroundColor(jc, color);
			}
		}
	}

	/**
	 * Establece el color de fondo de un componente JComponent.
	 * 
	 * @param jcomponent
	 */
	private static void setBackgroundColor(final JComponent jcomponent, final Color color) {
		// Only panels, checkboxes and radios are coloured, but the recursion goes through every
		// JComponent so that nested ones are reached.
		if (jcomponent instanceof JPanel || jcomponent instanceof JCheckBox || jcomponent instanceof JRadioButton) {
			jcomponent.setBackground(color);
		}
		for (Component c : jcomponent.getComponents()) {
			if (c instanceof JComponent) {
				final JComponent jc = (JComponent) c;
				setBackgroundColor(jc, color);
			}
		}
	}

	/**
	 * Enumeracion que contiene las acciones que se mostraran en el menu emergente de los IBAN
	 * 
	 */
	public static enum Accion {
		MENU_COPIAR_IBAN, MENU_CORTAR_IBAN, MENU_PEGAR_IBAN, MENU_SEPARADOR, MENU_COPIAR, MENU_CORTAR, MENU_PEGAR
	}

	/**
	 * Acciones que se muestran en el menú emergente del IBAN
	 * 
	 * @param jtxfIban
	 */
	public static void accionMenuEmergenteIban(final JTextField jtxfCampoIban, final ArrayList<JTextField> jtxfIban,
			final String accion) {
		// Each part is padded to four characters so that the parts keep their positions when
		// joined. For example, "ES12" and "34" followed by four empty fields give "ES1234" after
		// the trim. The list must hold at least six fields, and text longer than four characters
		// is not cut.
		String codigoIban = StringUtils.rightPad(jtxfIban.get(0).getText(), 4)
				+ StringUtils.rightPad(jtxfIban.get(1).getText(), 4)
				+ StringUtils.rightPad(jtxfIban.get(2).getText(), 4)
				+ StringUtils.rightPad(jtxfIban.get(3).getText(), 4)
				+ StringUtils.rightPad(jtxfIban.get(4).getText(), 4)
				+ StringUtils.rightPad(jtxfIban.get(5).getText(), 4);
		codigoIban = codigoIban.trim();

		// accion is compared with the enum constant names.
		if (Accion.MENU_COPIAR_IBAN.toString().equals(accion)) {
			if (!StringUtils.isEmpty(codigoIban)) {
				PAUtils.copiarAlPortapapeles(codigoIban);
			}
		} else if (Accion.MENU_CORTAR_IBAN.toString().equals(accion)) {
			if (!StringUtils.isEmpty(codigoIban)) {
				PAUtils.copiarAlPortapapeles(codigoIban);

				// The fields are cleared only when something was copied.
				for (int i = 0; i < jtxfIban.size(); i++) {
					jtxfIban.get(i).setText("");
				}
			}
		} else if (Accion.MENU_PEGAR_IBAN.toString().equals(accion)) {
			final Clipboard portapapeles = Toolkit.getDefaultToolkit().getSystemClipboard();
			final Transferable datos = portapapeles.getContents(null);
			if (datos != null) {

				if (datos.isDataFlavorSupported(DataFlavor.stringFlavor)) {
					try {
						String contenidoPortapapeles = (String) datos.getTransferData(DataFlavor.stringFlavor);

						contenidoPortapapeles = contenidoPortapapeles.replace(" ", "").trim();
						contenidoPortapapeles = contenidoPortapapeles.replace("-", "");
						contenidoPortapapeles = contenidoPortapapeles.replace("/", "");

						// Separators are gone by here. Lengths 5 to 23 are padded to 24 and
						// anything longer is cut to 24. Length 4 or less, including empty, skips
						// the split and goes whole into jtxfCampoIban. For example, "ES12
						// 3456-7890" becomes "ES1234567890", is padded, and fills the fields as
						// "ES12", "3456", "7890", "", "", "".
						if (contenidoPortapapeles.length() < 24 && contenidoPortapapeles.length() > 4) {
							contenidoPortapapeles = StringUtils.rightPad(contenidoPortapapeles, 24);
						} else if (contenidoPortapapeles.length() > 24) {
							contenidoPortapapeles = contenidoPortapapeles.substring(0, 24);
						}

						if (contenidoPortapapeles.length() == 24) {
							// k and z walk the windows [0,4), [4,8) and so on up to [20,24), one
							// per field, so jtxfIban must hold at least six fields.
							int k = -4;
							int z = 0;
							for (int i = 0; i < 6; i++) {
								k += 4;
								z += 4;
								jtxfIban.get(i).setText(contenidoPortapapeles.substring(k, z).trim());
							}

						} else {
							jtxfCampoIban.setText(contenidoPortapapeles.trim());
						}

					} catch (UnsupportedFlavorException | IOException e) {} // No hacer nada
				}
			}
		}
	}

	/**
	 * Muestra un JOptionPane invitando a abrir el navegador para acceder al portal del manual de errores de la PA.
	 * 
	 * @param codigoError
	 * @param mensajeError
	 * @param modelo
	 * @param version
	 * @param jframe
	 */
	public synchronized static void mostrarDialogoErrorPortal(final String codigoError, final String mensajeError,
			final String modelo, final String version, final JFrame jframe) {
		// Calls are serialised on the class lock.
		if (jframe == null) {
			log.info("jframe nulo. No puede mostrar diálogo");
			return;
		}

		// Compruebo que hay codigo de error, sino lo hay saldra el mensaje que pudiera tener la
		// excepcion, de lo contrario se ofrece acceder al portal
		if (StringUtils.isEmpty(codigoError)) {
			mostrarDialogoError(jframe, mensajeError);

		} else {
			// The message is wrapped in HTML so that the <br/> line break renders. mensajeError is
			// therefore read as HTML too.
			int opcionPortal = mostrarDialogoSiNo(jframe, "<html>" + mensajeError
					+ "<br/>¿Desea acceder al portal para solucionar el problema?</html>");

			// 0 is "Si". Closing the dialog returns -1 and opens nothing.
			if (opcionPortal == 0) {
				ControlUtils
						.abrirNavegador(
								jframe,
								ControlUtils
										.creaURL(
												"http://portal-tributos.example/tributos/portal/jsf/publico/asistenciaContribuyente/modelos/solucion_incidenciaPA.jsp?modelo=#1&Version=#2&error=#3",
												modelo, version, codigoError));

			}
		}
	}

	/**
	 * Se obtiene el diálogo para seleccionar carga de ficheros.
	 * 
	 * @param jframe
	 * @param directorioDeSeleccionFicheros
	 */
	public static JFileChooser seleccionFicheros(final JFrame jframe, final File directorioDeSeleccionFicheros,
			final String extensionFicherosPorDefecto) {

		if (jframe == null) {
			// Without a frame no chooser is built, so callers must handle null.
			return null;
		}

		final JFileChooser fc = new JFileChooser();

		if (directorioDeSeleccionFicheros != null) {
			fc.setCurrentDirectory(directorioDeSeleccionFicheros);
		}

		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);

		/*
		 * En el caso de que la extensión de los ficheros sean de una determinada extensión, se puede añadir un
		 * "Filtro de ficheros" para mostrarlos durante la carga. Se formatea previamente la extensión, para que
		 * la pueda mostrar correctamente, por eso, se quitan los puntos.
		 */
		if (StringUtils.isNotEmpty(extensionFicherosPorDefecto)) {

			// For example, ".xml" gives the filter "*.xml".
			final String extFich = extensionFicherosPorDefecto.replace(".", "").trim();
			final FileNameExtensionFilter filtro = new FileNameExtensionFilter("*." + extFich, extFich);
			fc.setFileFilter(filtro);
		}

		// Several files can be chosen, so callers read getSelectedFiles.
		fc.setMultiSelectionEnabled(true);

		return fc;
	}

	/**
	 * Menú emergente que aparecerá cuando se haga clic con el botón derecho en el campo de texto para copiar,
	 * cortar o pegar.
	 * 
	 */
	public static JPopupMenu getMenuEmergente() {
		final JPopupMenu menu = new JPopupMenu();

		// DefaultEditorKit actions act on the focused text component, so one menu can serve any
		// text field.
		JMenuItem item = new JMenuItem(new DefaultEditorKit.CopyAction());
		item.setText("Copiar");
		item.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_COPIAR));
		menu.add(item);

		item = new JMenuItem(new DefaultEditorKit.CutAction());
		item.setText("Cortar");
		item.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_CORTAR));
		menu.add(item);

		item = new JMenuItem(new DefaultEditorKit.PasteAction());
		item.setText("Pegar");
		item.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_PEGAR));
		menu.add(item);

		return menu;
	}

	/**
	 * Aplica una máscara (dd/MM/yyyy) predefinida a un campo de texto de fecha.
	 * 
	 * @param jtxf
	 *            Componente al cual debe aplicarse la máscara
	 * @param valor
	 *            Fecha aplicada
	 * @return JFormattedTextField con máscara aplicada
	 */
	public static JFormattedTextField aplicaMascara(JFormattedTextField jtxf, final String valor) {
		return aplicaMascara(jtxf, valor, PATRON_MASCARA_FECHA_POR_DEFECTO);
	}

	/**
	 * Aplica la máscara de fecha predefinida a un campo de texto de fecha.
	 * 
	 * 
	 * @param jtxf
	 *            Componente al cual debe aplicarse la máscara
	 * @param fecha
	 *            Fecha aplicada
	 * @param mascara
	 *            Máscara vacía; si la fecha coincide con ella, el campo queda sin valor.
	 * @return JFormattedTextField con máscara aplicada
	 */
	public static JFormattedTextField aplicaMascara(JFormattedTextField jtxf, String fecha, final String mascara) {

		if (jtxf == null) {
			return null;
		}

		if (StringUtils.isEmpty(fecha)) {
			fecha = null;
		}

		// Each field gets its own date mask once. Installing a new one rewrites the text from the
		// value the field holds, which would drop a date being typed there.
		final MaskFormatter mascaraFecha = getFormatoMascaraFecha();
		if (!(jtxf.getFormatter() instanceof MaskFormatter)
				|| !((MaskFormatter) jtxf.getFormatter()).getMask().equals(mascaraFecha.getMask())) {
			jtxf.setFormatterFactory(new DefaultFormatterFactory(mascaraFecha));
		}

		// mascara must not be null once fecha has text. Placeholder underscores are stripped
		// before setValue, so a partly typed "12/0_/____" becomes "12/0//". A field that already
		// holds the value and shows a whole date is left alone: setValue rewrites the text, which
		// would drop a date typed there and not yet committed.
		final String valor = StringUtils.isNotEmpty(fecha) && !mascara.equals(fecha) ? fecha.replace("_", "") : null;
		if (!ObjectUtils.equals(valor, jtxf.getValue()) || jtxf.getText().indexOf('_') >= 0) {
			jtxf.setValue(valor);
		}

		return jtxf;
	}

	/**
	 * Devuelve una máscara de fecha (dd/MM/yyyy)
	 * 
	 * @return MaskFormatter
	 */
	public static MaskFormatter getFormatoMascaraFecha() {
		return getFormatoMascaraFecha(PATRON_MASCARA_FECHA_POR_DEFECTO);
	}

	/**
	 * Devuelve una máscara de fecha en un patrón siguiendo el formato de MaskFormatter (con / ;
	 * completa por el signo underscore _)
	 * 
	 * @return MaskFormatter, o null si el patrón no está soportado
	 */
	public static MaskFormatter getFormatoMascaraFecha(final String patron) {

		if (StringUtils.isEmpty(patron)) {
			return null;
		}

		MaskFormatter mascara = null;

		try {

			// Only the default pattern is supported. Any other non-empty pattern returns null.
			// With '_' as the placeholder, an empty field shows exactly
			// PATRON_MASCARA_FECHA_POR_DEFECTO, which is why aplicaMascara treats that text as "no
			// value".
			if (PATRON_MASCARA_FECHA_POR_DEFECTO.equals(patron)) {
				mascara = new MaskFormatter("##/##/####");
			}

			if (mascara != null) {
				mascara.setPlaceholderCharacter('_');
			}

		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}

		return mascara;
	}

	/**
	 * Devuelve la máscara vacía correspondiente a un patrón de fecha.
	 * 
	 * @return String
	 */
	public static String getMascaraFecha(final String patronFecha) {

		// Any other pattern, or null, returns an empty string.
		if ("dd/MM/yyyy".equals(patronFecha)) {
			return PATRON_MASCARA_FECHA_POR_DEFECTO;
		}

		return "";
	}

	/**
	 * Devuelve un String formateado como un número de casilla (2 dígitos por defecto)
	 * 
	 * @param numeroCasilla
	 * @return
	 */
	public static String getNumeroCasillaConFormato(final int numeroCasilla) {
		// For example, 5 gives "05". 123 stays "123", with no truncation.
		return StringUtils.leftPad(Integer.toString(numeroCasilla), DIGITOS_NUMERO_CASILLA,
				CARACTER_RELLENO_NUMERO_CASILLA);
	}

}
