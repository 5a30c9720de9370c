/*
 * Shows a modal month grid and returns the chosen day as dd/MM/yyyy text. The constructor sets the
 * shared Calendar mes to day 1 of the starting month and builds the header buttons. pintarMes
 * rebuilds the day grid from mes. actionPerformed either moves mes by the button's month offset
 * and repaints, or sets the day, formats it into fechaElegida and disposes. setPickedDate blocks
 * on the modal setVisible and reads fechaElegida only after the dialog closes.
 */
package org.bravanor.ext.pa.transmisiones.comun.vista.dialogos;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Calendario modal para elegir una fecha (dd/MM/yyyy). Se abre en el mes de la fecha del campo;
 * si el campo no tiene fecha, en enero del a&ntilde;o indicado o, si &eacute;ste es 0, en el mes
 * actual.
 */
public class DialogoCalendario extends JDialog implements ActionListener {

	private static final long serialVersionUID = 1L;

	private static final String[] MESES = {"Enero", "Febrero", "Marzo", "Abril", "Mayo", "Junio", "Julio",
		"Agosto", "Septiembre", "Octubre", "Noviembre", "Diciembre"};

	private final SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
	private final Calendar mes = Calendar.getInstance();
	private final JFormattedTextField fecha;
	private final JLabel jlblMes = new JLabel("", SwingConstants.CENTER);
	private final JPanel jpnlDias = new JPanel(new GridLayout(0, 7));
	private String fechaElegida = null;

	public DialogoCalendario(int anno, JFormattedTextField fecha, ArrayList<Image> iconImages) {
		// With a null owner and modal set to true, setVisible(true) in setPickedDate waits until a
		// day click calls dispose or the window is closed.
		super((JDialog) null, "Calendario", true);
		this.fecha = fecha;
		if (iconImages != null) {
			setIconImages(iconImages);
		}
		// Strict parsing rejects impossible text such as 31/02 instead of rolling it into March,
		// so that text also falls back to the catch branch.
		formato.setLenient(false);
		try {
			mes.setTime(formato.parse(fecha.getText()));
		} catch (ParseException pe) {
			// When anno is 0 or negative, mes keeps the current time from getInstance, so the
			// dialog opens in the current month.
			if (anno > 0) {
				mes.set(anno, Calendar.JANUARY, 1);
			}
		}
		// pintarMes needs day 1 to work out the weekday offset of the grid.
		mes.set(Calendar.DAY_OF_MONTH, 1);

		JPanel jpnlCabecera = new JPanel(new BorderLayout());
		jpnlCabecera.add(boton("<<", "-12"), BorderLayout.WEST);
		JPanel jpnlMes = new JPanel(new BorderLayout());
		jpnlMes.add(boton("<", "-1"), BorderLayout.WEST);
		jpnlMes.add(jlblMes, BorderLayout.CENTER);
		jpnlMes.add(boton(">", "1"), BorderLayout.EAST);
		jpnlCabecera.add(jpnlMes, BorderLayout.CENTER);
		jpnlCabecera.add(boton(">>", "12"), BorderLayout.EAST);
		getContentPane().add(jpnlCabecera, BorderLayout.NORTH);
		getContentPane().add(jpnlDias, BorderLayout.CENTER);
		pintarMes();
		setSize(320, 260);
		setLocationRelativeTo(fecha);
	}

	private JButton boton(String texto, String comando) {
		JButton jbtn = new JButton(texto);
		jbtn.setActionCommand(comando);
		jbtn.addActionListener(this);
		return jbtn;
	}

	private void pintarMes() {
		jlblMes.setText(MESES[mes.get(Calendar.MONTH)] + " " + mes.get(Calendar.YEAR));
		jpnlDias.removeAll();
		for (String dia : new String[] {"L", "M", "X", "J", "V", "S", "D"}) {
			jpnlDias.add(new JLabel(dia, SwingConstants.CENTER));
		}
		// huecos hasta el dia de la semana del dia 1 (lunes primero)
		int huecos = (mes.get(Calendar.DAY_OF_WEEK) + 5) % 7;
		// DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7. A month starting on Monday (2) gives
		// (2 + 5) % 7 = 0 blanks, and one starting on Sunday (1) gives 6 blanks.
		for (int i = 0; i < huecos; i++) {
			jpnlDias.add(new JLabel());
		}
		// getActualMaximum gives 28 to 31 for the month shown. Each day's command is "D" plus the
		// day, which actionPerformed parses back.
		for (int dia = 1; dia <= mes.getActualMaximum(Calendar.DAY_OF_MONTH); dia++) {
			jpnlDias.add(boton(String.valueOf(dia), "D" + dia));
		}
		// Swapping children on a panel that is already shown needs revalidate to lay out the new
		// buttons and repaint to clear the old ones.
		jpnlDias.revalidate();
		jpnlDias.repaint();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String comando = e.getActionCommand();
		// Navigation commands are signed numbers ("-12", "-1", "1", "12"), so only day buttons
		// start with "D".
		if (comando.startsWith("D")) {
			mes.set(Calendar.DAY_OF_MONTH, Integer.parseInt(comando.substring(1)));
			fechaElegida = formato.format(mes.getTime());
			dispose();
		} else {
			// Calendar.add carries across years, so December plus 1 becomes January of the next
			// year, and "<<" or ">>" move a whole year.
			mes.add(Calendar.MONTH, Integer.parseInt(comando));
			pintarMes();
		}
	}

	/**
	 * Muestra el calendario y devuelve la fecha elegida; si se cierra sin elegir, el valor que
	 * ten&iacute;a el campo.
	 */
	public String setPickedDate() {
		setVisible(true);
		// fechaElegida stays null when the window is closed without clicking a day.
		return fechaElegida != null ? fechaElegida : (String) fecha.getValue();
	}
}
