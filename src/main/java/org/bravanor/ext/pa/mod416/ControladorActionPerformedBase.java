/*
 * Turns named Swing action events from the declaration editor into work on the shared
 * PAModelo416Base: new, copy, open, save, delete, import, export, draft PDF, online filing, proxy
 * settings, help and "about". actionPerformed reads the source component's name as an Accion and
 * sends it to one private handler. Most handlers show dialogs on the calling thread and ask
 * whether to save unsaved changes. They then disable editing, show the progress dialog as needed,
 * and pass the action and an Object[] of arguments to AccionWorker. The frame, bindings and module
 * are read from the model on every call and never cached here.
 */
package org.bravanor.ext.pa.mod416;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod416.logica.managers.impl.ModuloPA416Impl;
import org.bravanor.ext.pa.mod416.vista.JFrameModelo416;
import org.bravanor.ext.pa.mod416.vista.dialogo.DialogoBorradorListado;
import org.bravanor.ext.pa.mod416.vista.dialogo.DialogoSeleccionarDeclaracion;
import org.bravanor.ext.pa.mod416.vista.dialogo.DialogoSeleccionarDeclaracionTipo;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun.Accion;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoConfigurarProxy;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoExportacion;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoGeneraPresentacion;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class ControladorActionPerformedBase implements ActionListener {

	/**
	 * Shared by all instances and created lazily by getLog on first use; code in this class should
	 * go through getLog rather than this field.
	 */
	static Logger log = null;
	
	/**
	 * HTML prompt passed to guardarAntesAccion before a draft is generated; &iquest; is an HTML
	 * entity, so the text relies on the Swing dialog rendering HTML.
	 */
	private final static String TEXTO_GUARDAR_BORRADOR = "<html>No se puede generar el borrador hasta que guarde la declaración. &iquest;Desea guardarla?</html>";
	
	private final static String TEXTO_GUARDAR_PRESENTACION_PRESENCIAL = "<html>No se puede generar la presentación oficial hasta que guarde la declaración. &iquest;Desea guardarla?</html>";
	
	/**
	 * Prompt passed to guardarAntesAccion before online filing.
	 */
	private final static String TEXTO_GUARDAR_PRESENTACION_TELEMATICA = "<html>No se puede generar la presentación telemática hasta que guarde la declaración. &iquest;Desea guardarla?</html>";
	
	/**
	 * Shown by the draft and filing handlers when contieneErrores finds errors among the messages
	 * in the frame's message panel.
	 */
	private final static String TEXTO_DECLARACION_CONTIENE_ERRORES = "<html>La declaración actual presenta errores</html>";
	
	private final static String TEXTO_FORMA_PAGO_INCOMPATIBLE_PRESENTACION_PRESENCIAL = "<html>La forma de pago seleccionada no es compatible con la generación del documento oficial</html>";
	
	private final static String TEXTO_FORMA_PAGO_INCOMPATIBLE_PRESENTACION_TELEMATICA = "<html>La forma de pago seleccionada no es compatible con la presentación telemática</html>";

	/**
	 * Every handler reaches the frame, bindings, module, progress dialog and declaration summaries
	 * through this model; the constructor is the only writer.
	 */
	private PAModelo416Base paModelo416Base = null;
	
	public ControladorActionPerformedBase(PAModelo416Base paModelo416Base) {
		this.paModelo416Base = paModelo416Base;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		
		// The source is cast to Component both here and below, so any event whose source is not a
		// Component fails with ClassCastException before any action runs.
		getLog().trace( new StringBuilder( "actionPerformed [name=" ).append( ( ( Component )ae.getSource() ).getName() )
																	 .append( ", " )
																	 .append( ae.getSource() )
																	 .append( "]" ).toString() );
		
		// Components with a null or empty name are ignored, which lets unnamed controls share this
		// listener without effect.
		if( StringUtils.isEmpty( ( ( Component )ae.getSource() ).getName() ) ) {
			return;
		}
		
		// The component name must match an Accion constant exactly, for example "GUARDAR";
		// Enum.valueOf throws IllegalArgumentException for any other name. A constant with no
		// branch below does nothing.
		final Accion accion = Accion.valueOf( ( ( Component )ae.getSource() ).getName() );
		
		// Botones barra de herramientas
		if( Accion.SALIR == accion ) {
			getPAModelo416Base().salir();
		} else
		// > Gestión de declaraciones
		if( accion == Accion.NUEVA_DECLARACION_VACIA ) {
			accionNuevaDeclaracion();
		} else if( accion == Accion.NUEVA_DECLARACION_COPIA ) {
			accionCopiaDeclaracion( accion );
		} else if( accion == Accion.NUEVA_COPIA_DATOS_IDENTIFICATIVOS ) {
			accionCopiaDatosIdentificativos( accion );
		} else if( accion == Accion.ABRIR ) {
			accionAbrirDeclaracion( accion );
		} else if( Accion.GUARDAR == accion ) {
			accionGuardarDeclaracion( accion );
		} else if( accion == Accion.ELIMINAR ) {
			accionEliminaDeclaracion( accion );
		} else if( accion == Accion.IMPORTAR_DECLARACIONES ) {
			accionImportarDeclaraciones( accion );
		} else if( accion == Accion.EXPORTAR_DECLARACIONES ) {
			accionExportarDeclaraciones( accion );
		} else
		// > Presentación
		if( Accion.BORRADOR == accion ) {
			accionGenerarBorrador( accion );
		} else if( accion == Accion.PRESENTACION_TELEMATICA ) {
			accionGenerarPresentacionTelematica( accion );
		} else
		// Notarios
		if( Accion.ACTUALIZAR_NOTARIOS == accion ) {
			getPAModelo416Base().getDialogoProgreso().setVisible( true );
			// Updating notaries needs no dialog of its own: the progress dialog is shown and the
			// worker gets no arguments.
			new AccionWorker( getPAModelo416Base(), accion, null ).execute();			
		} else
		// > Ayuda
		if( Accion.CONFIGURACION_PROXY == accion ) {
			accionConfiguraProxy( accion );
		} else
			if( Accion.MOSTRAR_ACERCA == accion ) {
				// The cover window doubles as the "about" box; it is made visible first and then
				// centred.
				getPAModelo416Base().getPortada().setVisible(true);
				SwingUtils.centrar(getPAModelo416Base() .getPortada());
			} else
		if( Accion.AYUDA == accion ) {
			accionMostrarAyuda();
		}


	}
	
	/**
	 * Lets the user pick any stored declaration and delete it after a yes/no confirmation. With a
	 * null or empty summary list it returns at once without showing anything.
	 */
	public void eliminarDeclaracion() {
		if( getPAModelo416Base().getResumenes() == null || getPAModelo416Base().getResumenes().size() <= 0  ) {
			return;
		}
		
			
		for( DeclaracionResumida resumen:getPAModelo416Base().getResumenes() ) {
			getLog().info( resumen );
		}
		DialogoSeleccionarDeclaracion dialogo 
			= new DialogoSeleccionarDeclaracion( getPAModelo416Base().getResumenes(), "Eliminar", "Eliminar declaración", getPAModelo416Base().getImagenEscudo() );
		SwingUtils.centrar( getJFrame(), dialogo );
		dialogo.setVisible( true );

		// A null identifier means the dialog closed without a choice, and nothing happens.
		if( dialogo.getIdentificador() != null ) {
			// Any answer other than YES, including closing the box, counts as a cancel and is
			// reported to the user.
			if( SwingUtils.mostrarDialogoSiNo( getJFrame(), "<html>¿ Está seguro que desea eliminar la declaración ?</html>"  ) != JOptionPane.YES_OPTION ) {
				getLog().info( "eliminación cancelada" );
				SwingUtils.mostrarDialogoAceptar( getJFrame(), "<html>Eliminación cancelada por el usuario</html>" );				
				return;
			}
			
			
			getLog().info( new StringBuilder( "declaración seleccionada para eliminar [identificador = " )
								.append( dialogo.getIdentificador() )
								.toString() );

			// Editing is disabled and the progress dialog shown before the worker is started, as
			// in the other long-running actions.
			getJFrame().habilitarEdicion( false );
			getPAModelo416Base().getDialogoProgreso().setVisible( true );
			new AccionWorker( getPAModelo416Base(), Accion.ELIMINAR, new Object[]{ dialogo.getIdentificador() } ).execute();

			// Si es la misma se debe crear una nueva en blanco
			if( dialogo.getIdentificador().equals( getBindings().getDeclaracion().getIdentificador() ) ) {

				try {
					getPAModelo416Base()
						.cargarDeclaracion( getModuloPA().crearNuevaDeclaracion( getBindings().getDeclaracion().getTipoDeclaracion() ) );
					
					// Validation fills the module's message list, which is then copied to the
					// message panel so the panel matches the new blank declaration.
					getModuloPA().isDeclaracionValida(getBindings().getDeclaracion() );
	        		getJFrame().getPanelMensajes().setMensajes( getModuloPA().getMensajes() );
				} catch (ModeloComunException m416e) {
					SwingUtils.mostrarDialogoError( getJFrame(), m416e.getMessage() );
				}
				
			}
		}

	}
	
	/**
	 * Starts a blank declaration by calling deshabilitarPaneles, after asking about unsaved
	 * changes. CANCEL or closing the box aborts, YES saves first, and NO discards the changes.
	 */
	private void accionNuevaDeclaracion() {

		Boolean continuarAccion = Boolean.TRUE;

		if (getPAModelo416Base().requiereAccionGuardar()) {
			switch (SwingUtils.mostrarDialogo(getJFrame(),
					"<html>La declaración actual no se ha guardado desde<br/>el último cambio ¿Desea guardarla?</html>")) {
			case JOptionPane.CANCEL_OPTION:
				continuarAccion = Boolean.FALSE;
				break;
			case JOptionPane.YES_OPTION:
				// On YES the save runs here, synchronously. The stored modification date and the
				// summary list are then refreshed. Any exception shows an error and abandons the
				// new declaration.
				try {
					continuarAccion = Boolean.TRUE;
					getModuloPA().guardar(getBindings().getDeclaracion());
					getPAModelo416Base().setFechaUltimaModificacion(
							getBindings().getDeclaracion().getFechaUltimaModificacion());
					getPAModelo416Base().setResumenes(getModuloPA().leerResumenes());
				} catch (Exception ex) {
					System.out.println("ERROR: " + ex);
					SwingUtils.mostrarDialogoError(getJFrame(), ex.getMessage());
					return;
				}
				break;
			case JOptionPane.NO_OPTION:
				// On NO nothing is saved, but the model's last-modification date is set from the
				// current declaration as if it had been saved.
				getPAModelo416Base().setFechaUltimaModificacion(
						getBindings().getDeclaracion().getFechaUltimaModificacion());
				continuarAccion = Boolean.TRUE;
				break;
			case JOptionPane.CLOSED_OPTION:
				continuarAccion = Boolean.FALSE;
				break;
			}
		}
		
		if( continuarAccion ) {
			getPAModelo416Base().deshabilitarPaneles();
		}
			
	}
	
	
	
	/**
	 * Copies a chosen stored declaration. The unsaved-changes answer travels to the worker as
	 * requiereGuardado instead of being saved here.
	 */
	private void accionCopiaDeclaracion( Accion accion ) {
		Boolean continuarAccion = Boolean.TRUE;
		DialogoSeleccionarDeclaracion dialogo 
			= new DialogoSeleccionarDeclaracion( getPAModelo416Base().getResumenes(), "Copiar", "Copiar declaración", getPAModelo416Base().getImagenEscudo() );

		SwingUtils.centrar( getJFrame(), dialogo );
		dialogo.setVisible( true );
		
		if( dialogo.getIdentificador() != null ) {
			
			getLog().info( new StringBuilder( "declaración seleccionada para copiar [identificador = " )
								.append( dialogo.getIdentificador() )
								.toString() );

			// Three states: null when no question was needed, TRUE for YES (save before copying),
			// FALSE for NO (discard). CANCEL or closing the box sets continuarAccion to false.
			Boolean requiereGuardado = null;
			if( getPAModelo416Base().requiereAccionGuardar() ) {
				switch( SwingUtils.mostrarDialogo( getJFrame(), "<html>La declaración actual no se ha guardado desde<br/>el último cambio ¿Desea guardarla?</html>" ) ) {
					case JOptionPane.CANCEL_OPTION:
						continuarAccion = false;
						break;
					case JOptionPane.YES_OPTION:
						requiereGuardado = Boolean.TRUE;
						break;
					case JOptionPane.NO_OPTION:
						requiereGuardado = Boolean.FALSE;
						break;
					case JOptionPane.CLOSED_OPTION:
						continuarAccion = false;
						break;
				}
			}
			
			if( continuarAccion ) {
				boolean esDialogoProgresoVisible = false;
				
				// The progress dialog is shown only when the chosen summary's getNumeroDeclaracion
				// exceeds 50. A value of 51 shows it and 50 does not. The loop stops at the first
				// summary with a matching identifier.
				for( DeclaracionResumida resumen:getPAModelo416Base().getResumenes() ) {
					if( !dialogo.getIdentificador().equals( resumen.getIdentificador() ) ) {
						continue;
					}
				
					if( resumen.getNumeroDeclaracion() > 50 ) {
						esDialogoProgresoVisible = true;
					}
					
					break;
				}
				
				
				getJFrame().habilitarEdicion( false );
				getPAModelo416Base().getDialogoProgreso().setVisible( esDialogoProgresoVisible );

				// Worker arguments, in order: the save decision and the source identifier.
				new AccionWorker( getPAModelo416Base(), accion, new Object[]{ requiereGuardado, dialogo.getIdentificador() } ).execute();
			}
		}

	}
	
	/**
	 * Like accionCopiaDeclaracion, but it uses the type-selection dialog and copies only
	 * identifying data.
	 */
	private void accionCopiaDatosIdentificativos( Accion accion ) {
		Boolean continuarAccion = Boolean.TRUE;
		DialogoSeleccionarDeclaracionTipo dialogo 
			= new DialogoSeleccionarDeclaracionTipo( getPAModelo416Base().getResumenes(), "Copiar", "Copiar datos identificativos", getPAModelo416Base().getImagenEscudo() );

		SwingUtils.centrar( getJFrame(), dialogo );
		dialogo.setVisible( true );
		
		if( dialogo.getIdentificador() != null ) {
			
			getLog().info( new StringBuilder( "declaración seleccionada para copiar datos identificativos [identificador = " )
								.append( dialogo.getIdentificador() )
								.toString() );

			Boolean requiereGuardado = null;
			if( getPAModelo416Base().requiereAccionGuardar() ) {
				switch( SwingUtils.mostrarDialogo( getJFrame(), "<html>La declaración actual no se ha guardado desde<br/>el último cambio ¿Desea guardarla?</html>" ) ) {
					case JOptionPane.CANCEL_OPTION:
						continuarAccion = false;
						break;
					case JOptionPane.YES_OPTION:
						requiereGuardado = Boolean.TRUE;
						break;
					case JOptionPane.NO_OPTION:
						requiereGuardado = Boolean.FALSE;
						break;
					case JOptionPane.CLOSED_OPTION:
						continuarAccion = false;
						break;
				}
			}
			
			if( continuarAccion ) {
				boolean esDialogoProgresoVisible = false;
				
				for( DeclaracionResumida resumen:getPAModelo416Base().getResumenes() ) {
					if( !dialogo.getIdentificador().equals( resumen.getIdentificador() ) ) {
						continue;
					}
				
					if( resumen.getNumeroDeclaracion() > 50 ) {
						esDialogoProgresoVisible = true;
					}
					
					break;
				}
				
				getJFrame().habilitarEdicion( false );
				getPAModelo416Base().getDialogoProgreso().setVisible( esDialogoProgresoVisible );

				// Worker arguments, in order: the save decision, the source identifier, and the
				// declaration type chosen in the dialog.
				new AccionWorker( getPAModelo416Base(), accion, new Object[]{ requiereGuardado, dialogo.getIdentificador(), dialogo.getTipoDeclaracion() } ).execute();
			}
		}

	}

	/**
	 * Opens a stored declaration using the same save-decision and progress-visibility rules as the
	 * copy handlers. With no stored summaries it only shows a message.
	 */
	private void accionAbrirDeclaracion( Accion accion ) {
		Boolean continuarAccion = Boolean.TRUE;
		if( getPAModelo416Base().getResumenes() != null && getPAModelo416Base().getResumenes().size() > 0 ) {

			// Every summary is logged at info level before the selection dialog appears.
			for( DeclaracionResumida resumen:getPAModelo416Base().getResumenes() ) {
				getLog().info( resumen );
			}

			DialogoSeleccionarDeclaracion dialogo 
				= new DialogoSeleccionarDeclaracion( getPAModelo416Base().getResumenes(), "Abrir", "Abrir declaración", getPAModelo416Base().getImagenEscudo() );

			SwingUtils.centrar( getJFrame(), dialogo );
			dialogo.setVisible( true );
			
			if( dialogo.getIdentificador() != null ) {
				getLog().info( new StringBuilder( "declaración seleccionada para abrir [identificador = " )
									.append( dialogo.getIdentificador() )
									.toString() );

				Boolean requiereGuardado = null;
				if( getPAModelo416Base().requiereAccionGuardar() ) {
					switch( SwingUtils.mostrarDialogo( getJFrame(), "<html>La declaración actual no se ha guardado desde<br/>el último cambio ¿Desea guardarla?</html>" ) ) {
						case JOptionPane.CANCEL_OPTION:
							continuarAccion = false;
							break;
						case JOptionPane.YES_OPTION:
							requiereGuardado = Boolean.TRUE;
							break;
						case JOptionPane.NO_OPTION:
							requiereGuardado = Boolean.FALSE;
							break;
						case JOptionPane.CLOSED_OPTION:
							continuarAccion = false;
							break;
					}
				}
				
				if( continuarAccion ) {
					boolean esDialogoProgresoVisible = false;
					
					for( DeclaracionResumida resumen:getPAModelo416Base().getResumenes() ) {
						if( !dialogo.getIdentificador().equals( resumen.getIdentificador() ) ) {
							continue;
						}
					
						if( resumen.getNumeroDeclaracion() > 50 ) {
							esDialogoProgresoVisible = true;
						}
						
						break;
					}
																	
					getJFrame().habilitarEdicion( false );
					getPAModelo416Base().getDialogoProgreso().setVisible( esDialogoProgresoVisible );

					// Worker arguments, in order: the save decision and the identifier to open.
					new AccionWorker( getPAModelo416Base(), accion, new Object[]{ requiereGuardado, dialogo.getIdentificador() } ).execute();
				}
			}
		} else {
			JOptionPane.showMessageDialog( getJFrame(), "No hay declaraciones almacenadas" );
		}
	}
	
	/**
	 * Saving happens only when the model reports changes to save; otherwise the button does
	 * nothing and no message is shown.
	 */
	private void accionGuardarDeclaracion( Accion accion ) {
		if( getPAModelo416Base().requiereAccionGuardar() ) {
			getJFrame().habilitarEdicion( false );
			getPAModelo416Base().getDialogoProgreso().setVisible( true );
			new AccionWorker( getPAModelo416Base(), accion, null ).execute();
		}
	}
	
	/**
	 * Deletes the current declaration or, if it has no identifier yet, goes straight to the
	 * selection dialog. YES deletes the current one, NO opens the selection dialog instead, and
	 * CANCEL reports the cancel. Closing the box matches no case and does nothing.
	 */
	private void accionEliminaDeclaracion( Accion accion ) {
		if( !StringUtils.isEmpty( getBindings().getDeclaracion().getIdentificador() ) ) {
			switch( SwingUtils.mostrarDialogo( getJFrame(), 
					"<html>¿Desea eliminar la declaración actual?" +
					"<br/><br/>(Pulse <u>No</u> si desea seleccionar" +
					"<br/>otra declaración para eliminar)</html>" ) ) {
				case JOptionPane.YES_OPTION:
					
					getLog().info( new StringBuilder( "declaración seleccionada para eliminar [identificador = " )
										.append( getBindings().getDeclaracion().getIdentificador() )
										.toString() );

					getJFrame().habilitarEdicion( false );
					getPAModelo416Base().getDialogoProgreso().setVisible( true );
					// The current declaration is deleted by its identifier through the same
					// ELIMINAR worker action used by eliminarDeclaracion.
					new AccionWorker( getPAModelo416Base(), Accion.ELIMINAR, new Object[]{ getBindings().getDeclaracion().getIdentificador() } ).execute();
					
					

					// A blank declaration of the same type is loaded so the deleted one no longer
					// remains in the editor. Unlike eliminarDeclaracion, no revalidation follows
					// here.
					try {
						getPAModelo416Base()
							.cargarDeclaracion( getModuloPA().crearNuevaDeclaracion( getBindings().getDeclaracion().getTipoDeclaracion() ) );
					} catch (ModeloComunException mIGICe) {
						SwingUtils.mostrarDialogoError( getJFrame(), mIGICe.getMessage() );
					}	
					
					
					break;
				case JOptionPane.NO_OPTION:
					eliminarDeclaracion();
					break;
				case JOptionPane.CANCEL_OPTION:
					getLog().info( "eliminación de declaración actual cancelada" );
					SwingUtils.mostrarDialogoAceptar( getJFrame(), "<html>Eliminación cancelada por el usuario</html>" );
					break;
			}
		} else {
			eliminarDeclaracion();			
		}

	}
	
	// > Importar
	
	private void accionImportarDeclaraciones( Accion accion ) {
		// The extension filter is derived from ".atc": removing the dot and trimming gives "atc".
		JFileChooser ficheroSeleccionado = SwingUtils.seleccionFicheros( getJFrame(), null, ".atc".replace( ".", "" ).trim() );
		// seleccionFicheros returning null is treated as an unexpected failure, not as a user
		// cancel.
		if( ficheroSeleccionado != null ) {
			int resultado = ficheroSeleccionado.showDialog( getJFrame(), "Importar" );
			if( resultado == JFileChooser.APPROVE_OPTION ) {
				// Import is refused when the chooser's current directory has the same absolute
				// path as the program's declaration directory, compared as strings. Files from
				// there are treated as already present.
				if( StringUtils.equals( ficheroSeleccionado.getCurrentDirectory().getAbsolutePath(), 
										getPAModelo416Base().getDirectorioDeclaraciones().getAbsolutePath() ) ) {
					getLog().info( "No se puede importar de declaraciones del propio de directorio de trabajo." );
					SwingUtils.mostrarDialogoError( getJFrame(), "<html>Las declaraciones seleccionadas ya existen en el programa." );
				} else {
					getPAModelo416Base().getDialogoProgreso().setVisible( true );
					// The whole chooser is passed to the worker, which takes the selected files
					// from it.
					new AccionWorker( getPAModelo416Base(), accion, new Object[]{ ficheroSeleccionado } ).execute();
				}
			}
			
		} else {
			getLog().info( "No se pudo generar y abrir la ventana para selección de archivos a importar" );
			SwingUtils.mostrarDialogoError( getJFrame(), "<html>Error inesperado</html>" );			
		}
	}
	
	/**
	 * Exports the summaries the user selects, read fresh from the module rather than from the
	 * model's cached list.
	 */
	private void accionExportarDeclaraciones( Accion accion ) {

		try {
			DialogoExportacion dialogo
				= new DialogoExportacion( getPAModelo416Base().getImagenEscudo(), getModuloPA().leerResumenes() );
			SwingUtils.centrar( getJFrame(), dialogo );

			dialogo.setVisible( true );

			// Only the accept action starts the export. The worker receives the selected
			// declarations and the destination, in that order.
			if( DialogoExportacion.ACCION_ACEPTAR == dialogo.getAccion() ) {
				getPAModelo416Base().getDialogoProgreso().setVisible( true );
				new AccionWorker( getPAModelo416Base(), accion, new Object[]{ dialogo.getDeclaracionesSeleccionadas(), dialogo.getDestino() } ).execute();
			}
		} catch( ModeloComunException e1 ) {
			e1.printStackTrace();
		}

	}
	
	/**
	 * Generates a draft PDF. The declaration must first be saved if needed, and then must have no
	 * errors in the message panel.
	 */
	private void accionGenerarBorrador( Accion accion ) {
		if( !guardarAntesAccion( TEXTO_GUARDAR_BORRADOR ) ) {
			return;
		}
		// The error check reads the panel's messages, which guardarAntesAccion refreshes after a
		// save, so a freshly saved declaration is checked against its new validation.
		if( getModuloPA().contieneErrores( getJFrame().getPanelMensajes().getMensajes() ) ) {
			SwingUtils.mostrarDialogoError( getJFrame(), TEXTO_DECLARACION_CONTIENE_ERRORES );
			return;
		}
				
		
		DialogoBorradorListado dialogo = new DialogoBorradorListado( getPAModelo416Base().getImagenEscudo(), getBindings().getDeclaracion().getDeclarantes() );

		// OAT: se deshabilita la generación del impreso
		if( getPAModelo416Base().isOat() ) {
			dialogo.getJbtnImpreso().setEnabled( false );
		}
		
		try{			
		// The default PDF path uses the presenter's NIF for a collective declaration and the
		// individual declarant's NIF otherwise. Any exception, including missing personal data, is
		// only logged, and the dialog still opens without a default file.
		dialogo.setFicheroPdf( PAUtils.crearFicheroDefecto( 
				getPAModelo416Base().getBindings().getDeclaracion().getModelo(), ""
						, ( getBindings().getDeclaracion().isColectiva() ?
							getBindings().getDeclaracion().getPresentador().getDatosPersonales().getNif() 
							: getBindings().getDeclaracion().getDeclaranteIndividual().getDatosPersonales().getNif() )
						, true
						, getPAModelo416Base().isOat(), false ) );
		} catch ( Exception e ){
			getLog().info ( "no se ha podido generar el borrador" );
		}
		SwingUtils.centrar( getJFrame(), dialogo );
		dialogo.setVisible( true );
		
		// Continues only when the dialog's action equals DialogoGeneraPresentacion.ACCION_ACEPTAR;
		// any other result ends the action quietly.
		if( DialogoGeneraPresentacion.ACCION_ACEPTAR != dialogo.getAccion() ) {
			return;
		}
		
		getLog().info( new StringBuilder( "PDF='" ).append( dialogo.getFicheroPdf() ).append( "']" ).toString() );
		
		getJFrame().habilitarEdicion( false );
		getPAModelo416Base().getDialogoProgreso().setVisible( true );
		// Worker arguments, in order: the selected declarants, the simple-list flag and the PDF
		// file.
		new AccionWorker( getPAModelo416Base(), accion, new Object[]{ dialogo.getDeclarantesSeleccionados(), dialogo.isListaSimple(), dialogo.getFicheroPdf()  } ).execute();
	}
	
	/**
	 * Prepares online filing after the same save and error checks as the draft. It also asks for
	 * confirmation when the message list flags very large amounts.
	 */
	private void accionGenerarPresentacionTelematica( Accion accion ) {
		if( !guardarAntesAccion( TEXTO_GUARDAR_PRESENTACION_TELEMATICA ) ) {
			return;
		}
		if( getModuloPA().contieneErrores( getJFrame().getPanelMensajes().getMensajes() ) ) {
			SwingUtils.mostrarDialogoError( getJFrame(), TEXTO_DECLARACION_CONTIENE_ERRORES );
			return;
		}
		   // The amount check reads the module's message list directly, not the panel's copy.
		   if(PAValidacionUtils.isDeclaracionConMacrodato(getModuloPA().getMensajes())){
	        	// Any answer other than OK ends the action so the user can review the declaration.
	        	if(SwingUtils.mostrarDialogoAdvertencia
						( 
								getJFrame(), 
							   "<html><div align='center'>&nbsp;&nbsp;La declaración contiene casillas con  importes superiores a <b>100.000.000,00&euro </b>"+
								"<br>Pulse Cancelar si desea revisar la declaración <br> <br></div></html>")!= JOptionPane.OK_OPTION )
				   return;
		   }
		   try{
			   // The "Presentaciones" folder under the working directory is created if missing. A
			   // failure is only logged and filing still proceeds.
			   FileUtils.forceMkdir( PAUtils.ficheroHijo( getPAModelo416Base().getDirectorioTrabajo(), "Presentaciones" ) );
		   }catch ( IOException ioe ){
			getLog().error( "No se ha podido crear el directorio 'Presentaciones'"     );     
   
		   }
		   // The worker receives only the OAT flag. Here it is started before editing is disabled
		   // and the progress dialog is shown, which is the reverse of the other handlers.
		   new AccionWorker( getPAModelo416Base(), accion, new Object[]{getPAModelo416Base().isOat()} ).execute();

		   getJFrame().habilitarEdicion( false );
		   getPAModelo416Base().getDialogoProgreso().setVisible( true );

	}
	
	private void accionConfiguraProxy( Accion accion ) {

		// The dialog starts from the service's current configuration, and on accept the worker
		// receives the edited configuration. No progress dialog is shown.
		DialogoConfigurarProxy dialogoProxy = new DialogoConfigurarProxy( getPAModelo416Base().getServicio().getDatosConfiguracionServicio() );
		SwingUtils.centrar( getJFrame(), dialogoProxy );

		dialogoProxy.setVisible( true );

		if( DialogoConfigurarProxy.ACCION_ACEPTAR == dialogoProxy.getAccion() ) {
			new AccionWorker( getPAModelo416Base(), Accion.CONFIGURACION_PROXY, new Object[] { dialogoProxy.getDatosConfiguracion() } ).execute();
		}

	}
	
	/**
	 * Opens the PDF manual next to the application's jar. For example, if getModelo returned 416,
	 * the manual would be "Manual_Modelo_416.pdf" in that folder. When the jar directory is null,
	 * the path is relative to ".".
	 */
	private void accionMostrarAyuda() {
		File directorioJar = PAUtils.getDirectorioJar();
		
		String nombreManual = "Manual_Modelo_" + getModuloPA().getModelo() + ".pdf";
		
		File fayuda = new File( ( directorioJar != null ? directorioJar.getAbsolutePath() : "." ) + "/" + nombreManual );

		try {
			// A missing file gets an informational dialog, not an error.
			if( fayuda.exists() ) {
				// The platform code from getSistemaOperativo picks the launcher: 3 runs
				// /usr/bin/open, 2 uses Desktop.open, and any other value uses rundll32 with
				// url.dll's FileProtocolHandler.
				if( 3 == PAUtils.getSistemaOperativo() ) {
					Runtime.getRuntime().exec( new String[] { "/usr/bin/open", fayuda.getAbsolutePath() } );
				} else if( 2 == PAUtils.getSistemaOperativo() ) {
					Desktop.getDesktop().open( fayuda );
				} else {
					Runtime.getRuntime().exec( new String[] { "rundll32", "url.dll,FileProtocolHandler", fayuda.getAbsolutePath() } );
				}
			} else {
				SwingUtils.mostrarDialogoAceptar( getJFrame(), "<html>No se ha podido encontrar en el sistema el fichero de ayuda.<br/>Acceda al directorio de instalación para abrir el fichero.</html>" );
			}
		} catch( Exception osException ) {
			getLog().error( new StringBuilder().append( osException ).append( ": " ).append( ExceptionUtils.getFullStackTrace( osException ) ).toString() );
			SwingUtils.mostrarDialogoAceptar( getJFrame(), "<html>No se ha podido abrir el visor de PDF del sistema para mostrar la ayuda.<br/>Acceda al directorio de instalación para abrir el fichero.</html>" );
		}

	}
	
	/**
	 * Returns true when there is nothing to save or the save succeeds, and false when the user
	 * declines or saving fails. Callers must stop on false.
	 */
	private boolean guardarAntesAccion( String textoGuardar ) {
		if( getPAModelo416Base().requiereAccionGuardar() ) {
			if( SwingUtils.mostrarDialogoGuardarYContinuar( getJFrame(), textoGuardar ) != JOptionPane.YES_OPTION ) {
				return false;
			} else {
				try {					
					// After saving, the summaries and modification date are refreshed. The
					// declaration is then revalidated so the message panel reflects what was
					// saved.
					getModuloPA().guardar( getBindings().getDeclaracion() );
					getPAModelo416Base().setResumenes( getModuloPA().leerResumenes() );
					getPAModelo416Base().setFechaUltimaModificacion( getBindings().getDeclaracion().getFechaUltimaModificacion() );
	
					getModuloPA().isDeclaracionValida(getBindings().getDeclaracion() );
	        		getJFrame().getPanelMensajes().setMensajes( getModuloPA().getMensajes() );
				} catch (ModeloComunException mce) {
					// Si el error es del de que no hay NIF y nombre razon social, mostramos de otro modo el dialogo
					if(mce!=null && StringUtils.isNotEmpty( mce.getCodigoError()) && "Introduzca NIF Y Apellidos y nombre/Razón social para guardar la declaración".equals(mce.getCodigoError())){
						SwingUtils.mostrarDialogoError(getJFrame(), "<html>Introduzca nif y nombre para guardar la declaración</html>");
					}else{
						mce.printStackTrace();
						SwingUtils.mostrarDialogoError( getJFrame(), mce.getMessage() );
					}
					return false;
				}
			}
		}
		
		return true;
	}
	
	
	
	// Getters

	public PAModelo416Base getPAModelo416Base() {
		// Returns the model given to the constructor. Each getter below delegates to it on every
		// call, so replacing the frame, module or bindings in the model takes effect here at once.
		return paModelo416Base;
	}

	public ModuloPA416Impl getModuloPA() {
		return getPAModelo416Base().getModuloPA();
	}

	public JFrameModelo416 getJFrame() {
		return getPAModelo416Base().getJFrame();
	}

	public Bindings416 getBindings() {
		return getPAModelo416Base().getBindings();
	}	
	
	Logger getLog() {
		// Lazy creation is not synchronized, so concurrent first calls may each create a logger.
		// LogManager returns the same logger for the same class name, so the result is equivalent.
		if( log == null ) {
			log = LogManager.getLogger( ControladorActionPerformedBase.class );
		}

		return log;
	}	


}
