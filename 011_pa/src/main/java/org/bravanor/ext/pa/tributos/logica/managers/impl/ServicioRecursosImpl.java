package org.bravanor.ext.pa.tributos.logica.managers.impl;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import magin.Codificador;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.comun.logica.manager.util.ModelosUtils;
import org.bravanor.ext.pa.tributos.logica.dto.DatosConfiguracionServicio;
import org.bravanor.ext.pa.tributos.logica.dto.DatosConfiguracionServicio.Campos;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.ServicioRecursos;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoProgreso;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;
import org.bravanor.sede.ws.pa.ClienteDatosPA;
import org.bravanor.sede.ws.pa.Estado;
import org.bravanor.sede.ws.pa.ExcepcionClienteDatosPA;
import org.bravanor.sede.ws.pa.Recurso;

/**
 * Clase que encapsula toda la lógica y componentes necesarios para el servicio
 * de recursos.
 * <p>
 * El servicio es invocado desde:
 * <ul>
 * <li> El programa (PA).
 * <li> El Módulo de Impresión (MI), normal o desatendido.
 * </ul>
 */
public class ServicioRecursosImpl implements ServicioRecursos
{
	
	/** Log de la clase. */
	private static Logger log = null;

	/** Parámetros de acceso al servicio. */
	private DatosConfiguracionServicio datosServicio = null;
		
	/** Cliente a través del cual se accede al servicio de recursos. */
	private ClienteDatosPA clienteServicio = null;
	
	/** Diálogo de progreso de la búsqueda de actualizaciones. 
	 * Si es null se trata de acceso al servicio desde el 
	 * módulo de impresión, no el programa. */
	private DialogoProgreso dialogoProgreso = null;
	
	/** Fichero de parámetros de acceso al servicio. */
	private File ficheroConfiguracion = null;
	
	/** Ejercicio del modelo. */
	private String ejercicio;
	
	/** Impuesto al que pertenece el modelo. */
	private String impuesto;
	
	/** Referencia al modelo. */
	private String modelo;

	/** Versión programa. */
	private String version;
	
	/** Ruta completa al directorio de recursos.
	 * <p>Nota: Directorio de trabajo del MID. */
	private String directorioRecursos;
	
	/** 
	 * Directorio de trabajo del programa. Contiene todos los recursos, excepto las tablas
	 * que se almacenan dentro del directorio <b>directorioTablas</b>. 
	 * <p>Nota: Directorio de trabajo del MID. */
	private File directorioTrabajo;
	
	/** Directorio de datos (Recursos:tablas).
	 * <p>Nota: Directorio de trabajo del MID. */
	private File directorioTablas;
		
	/** 
	 * Referencia al frame modelo Común desde donde se llama al servicio. 
	 * La referencia será null cuando el servicio es invocado desde el 
	 * módulo de impresión.
	 * */
	private JFrameModeloComun jframe;
	
	/** Referencia a la lista de mensajes del proceso principal. */
	private List<Mensaje> mensajes = null;
	
	/** Almacena los mensajes de error del servicio. */
	private List<Mensaje> mensajesServicio = null;
	
	/** 
	 * Indica si el acceso al servicio se realiza desde el 
	 * módulo de impresión.
	 */
	private boolean mi = false;

	/** Indica si el acceso al servicio es en modo desatendido */
	private boolean mid = false;
	
	/** Nombre del fichero de configuración. */
	private static final String NOMBRE_FICHERO_CONFIGURACION = "conf";
	
	/** Nombre del fichero de configuración proxy para el MI. */
	private static final String NOMBRE_FICHERO_CONFIGURACION_PROXY_MI = "confProxy.properties";
	
	/** Nombre de la propiedad 'tipo' de la tabla en el servicio de recursos. */
	public static final String TIPO_RECURSO_TABLA = "tabla";
	
	/** Nombre de la propiedad 'tipo' de la imagen en el servicio de recursos. */
	public static final String TIPO_RECURSO_IMAGEN = "imagen";
	
	/** Mensaje cuando el estado es KO. */
	private static final String INFORMACION_ESTADO_KO = 	"<html>" +
			"<div align='center'>"+
			"<b>&nbsp;&nbsp;Con esta versión del " +
					"programa no se podrá generar la presentación " +
					"oficial ni telemática.</b>"+
					"<br>" +
					"<br>" +
			"Existe una nueva versión del programa disponible " +
			"en el portal web de la Agencia Tributaria Canaria:&nbsp;&nbsp;"+ 
			"<br>" +
			"<a href=\"http://www.gobiernodecanarias.org/tributos/portal/jsf/publico/asistenciaContribuyente/modelos/inicio.jsp/\">http://www.gobiernodecanarias.org/tributos/portal/jsf/publico/asistenciaContribuyente/modelos/inicio.jsp</a>"+
			"<br>" +
			"</div>" +
			"</html>";

		

	
	public ServicioRecursosImpl(Object interfaz, DialogoProgreso dialogoProgreso, String ejercicio, String impuesto, String modelo, String version, String directorioRecursos)
	{
		if (interfaz instanceof JFrameModeloComun) 
		{
			this.jframe = (JFrameModeloComun) interfaz;
			this.dialogoProgreso = dialogoProgreso;
		}
		else
		{
			this.mensajes = (interfaz == null ? new ArrayList<Mensaje>() : (List<Mensaje>) interfaz);	
		}
		
		this.mensajesServicio = new ArrayList<Mensaje>();
		this.ejercicio = ejercicio;
		this.impuesto = impuesto;
		this.modelo = modelo;
		this.version = version;
		this.directorioRecursos = directorioRecursos;
	}

	/* (non-Javadoc)
	 * @see org.bravanor.ext.pa.tributos.logica.managers.ServicioRecursos#actualizaRecursosServicioPA()
	 */
	@Override
	public boolean actualizaRecursosServicioPA() {
		this.mi = false;
		try 
		{
			if  (ModelosUtils.isModeloCensal(getModelo())) // TRATAMIENTO DE LOS MODELOS CENSALES 
			{
				// El modelo censal no utiliza el ejercicio.
				this.directorioTrabajo = PAUtils.getDirectorioTrabajoPorEjercicio(getModelo(), ""); 
				this.directorioTablas = PAUtils.getDirectorioDatosPorEjercicio(getModelo(), ""); 
			}
			else
			{
				this.directorioTrabajo = PAUtils.getDirectorioTrabajoPorEjercicio(getModelo(), getEjercicio()); 
				this.directorioTablas  = PAUtils.getDirectorioDatosPorEjercicio(getModelo(), getEjercicio());
			}	
		} catch (IOException ioe) {
			getLog().error("error  directorio de trabajo en PA: "+ioe.getMessage());
			GeneradorMensajes.addError(
					(List<Mensaje>) mensajesServicio,
					"9900",
					DatosConfiguracionServicio.Campos.SERVIDOR_PROXY.nombre,
					"02",
					"Error al crear directorio de trabajo - Servicio recursos. " +
					ioe.getMessage());
			return false;
		}

		getDialogoProgreso().setTextoCargando("Espere por favor, buscando actualizaciones...");
		
		return actualizaRecursosServicio();
	}

	/* (non-Javadoc)
	 * @see org.bravanor.ext.pa.tributos.logica.managers.ServicioRecursos#actualizaRecursosServicioMI()
	 */
	@Override
	public boolean actualizaRecursosServicioMI() {
		// nota: directorioRecursos = directorioTrabajo del MID
		this.mi = true;
		try {
			if (ModelosUtils.isModeloCensal(getModelo()))
			{
				// El modelo censal no utiliza el ejercicio.
				this.directorioTrabajo = PAUtils.getDirectorioTrabajoModuloImpresion(directorioRecursos, getModelo(), ""); 
				this.directorioTablas = PAUtils.getDirectorioDatosModuloImpresion(directorioRecursos, getModelo(), ""); 
			}
			else
			{
				this.directorioTrabajo = PAUtils.getDirectorioTrabajoModuloImpresion(directorioRecursos, getModelo(), getEjercicio()); 
				this.directorioTablas = PAUtils.getDirectorioDatosModuloImpresion(directorioRecursos, getModelo(), getEjercicio()); 
			}			
			
		} catch (IOException ioe) {
			getLog().error("error al crear directorio de trabajo en MI: "+ioe.getMessage());
			GeneradorMensajes.addError(
					(List<Mensaje>) mensajesServicio,
					"9900",
					Campos.SERVIDOR_PROXY.nombre,
					"02",
					"Error al crear el fichero de errores del servicio. " +
					"" +
					ioe.getMessage());
			return false;
		}
		
		return actualizaRecursosServicio();
	}
	
	
	/* (non-Javadoc)
	 * @see org.bravanor.ext.pa.tributos.logica.managers.ServicioRecursos#actualizaRecursosServicioMIDesatendido()
	 */
	@Override
	public boolean actualizaRecursosServicioMIDesatendido(DatosConfiguracionServicio datosProxy) {
		// nota: directorioRecursos = directorioTrabajo del MID
		this.mid = true;
		
		this.datosServicio = nuevaConfiguracionServicios();
		if (datosProxy != null)
		{
			this.datosServicio.setDireccionProxy(datosProxy.getDireccionProxy());
			this.datosServicio.setPuertoProxy(datosProxy.getPuertoProxy());
			this.datosServicio.setUsuarioProxy(datosProxy.getUsuarioProxy());
			this.datosServicio.setPassProxy(datosProxy.getPassProxy());
		}
		
		try {
			if (ModelosUtils.isModeloCensal(getModelo()))
			{
				// El modelo censal no utiliza el ejercicio.
				this.directorioTablas = PAUtils.getDirectorioDatosModuloImpresion(directorioRecursos, getModelo(), ""); 
			}
			else
			{
				this.directorioTablas = PAUtils.getDirectorioDatosModuloImpresion(directorioRecursos, getModelo(), getEjercicio()); 
			}			
			
		} catch (IOException ioe) {
			getLog().error("error al crear directorio de trabajo en MI: "+ioe.getMessage());
			GeneradorMensajes.addError(
					(List<Mensaje>) mensajesServicio,
					"9900",
					Campos.SERVIDOR_PROXY.nombre,
					"02",
					"Error al crear el fichero de errores del servicio. " +
					"" +
					ioe.getMessage());
			return false;
		}
		
		return actualizaRecursosServicio();
	}
	
	/**
	 * Actualiza los recursos cuando así proceda.
	 * 
	 * En caso de actualizar recursos, se actualizará también 
	 * la fecha del fichero de configuración.
	 * 
	 * @return False si falla el acceso a la configuración, True en el caso contrario.
	 */
	private boolean actualizaRecursosServicio()
	{
		getLog().info("--------------------------------------------------------");
		getLog().info("|           ACCESO AL SERVICIO DE RECURSOS");
		getLog().info("--------------------------------------------------------");
		
		// Lectura del fichero conf.
		// Carga parámetros en datosServicio desde el fichero.
					
		if (!mid && (datosServicio == null || mi)) // mi = Carga los datos proxy desde el fichero
		{
			if (!cargarParametrosDeFicheroConfiguracion()) 
			{
				return false;
			}	
		}
					 
		if (!mid)
		{
			if (!actualizaFicheroConfiguracion())
			{
				getLog().info("Servicio: error 2 de acceso al fichero conf");
				return false;
			}
		}
		
		// Actualiza objeto datosServicio a partir del fichero confProxy.properties
		if (mi)
		{
			// Fichero mal configurado o ilegible
			if (!cargaParametrosFicheroProxyMI())
			{
				getLog().info("Servicio: fichero confProxy.properties mal configurado");
				return false;
			}
		}
		
		getLog().info("Servicio: comprueba si es nueva instalación...");
		
		// Si es desde el MI no se comprueba
		if (!mi && !mid) isNuevaInstalacion();
			
		if (mid || isRequeridaConsultaServiciosRecursos())
		{
			if (!mi && !mid)
			{
		    	getDialogoProgreso().setTextoCargando("Espere por favor, buscando actualizaciones...");
				getDialogoProgreso().setVisible(Boolean.TRUE);
			}
			    	
			int puertoProxy = 0;
			if (this.clienteServicio == null) this.clienteServicio = new ClienteDatosPA("https://sede.gobcan.es/tributos/terceros/dpa"); //Cliente de los terceros

			try 
			{
				puertoProxy = 0;
				try {
					puertoProxy = Integer.parseInt(getDatosConfiguracionServicio().getPuertoProxy());
				} catch (NumberFormatException excepcion) {
					puertoProxy = 0;
				}
		    	
				getClienteServicio().setProxy(
						getDatosConfiguracionServicio().getDireccionProxy().trim(), 
						puertoProxy, 
						getDatosConfiguracionServicio().getUsuarioProxy().trim(), 
						getDatosConfiguracionServicio().getPassProxy().trim());
				
				getLog().info("Servicio: iniciando consulta al Servicio de Recursos ....");

				Estado estado = getClienteServicio().getEstadoActualizacion(
						getEjercicio(),
						getImpuesto(),
						getModelo(),
						getVersion(),
						FechaUtils.getFechaDesdeString(getDatosConfiguracionServicio().getFechaActualizacionRecursos())
				);
		    	
				if(estado == null)
				{
					getLog().info("Servicio: Error de actualización");
					// El servicio ha devuelto un error
					if (!mi && !mid)
					{
						SwingUtils.mostrarDialogoError(
								getJFrame(),
								"<html><div align='center'>" +
								"No se ha podido comprobar si el programa está actualizado." +
								"</div></html>"
						);	
					}
				}
				else
				{
					tratarEstado(estado);
					if (!mid && !actualizaFicheroConfiguracion())
					{	
						getLog().info("Servicio: error 4 de acceso al fichero conf");
						return false; 
					}
				}
				
			} // fin try
		    catch (ExcepcionClienteDatosPA ecdPA)
		    {
		    	getLog().info("Servicio: sin respuesta del servicio-1. Error: "+ecdPA.getMessage());
		    	
		        if (!mi && !mid)
		        {
		        	SwingUtils.mostrarDialogoError(
							getJFrame(),
							"<html><div align='center'>"+
							"Error de actualización del programa."+
							"<br>"+
							ecdPA.getMessage()+
							"</div></html>");
		        	getDialogoProgreso().setTextoPorDefecto();
		        }
		        else
		        {
		        	GeneradorMensajes.addError(
		    					(List<Mensaje>) mensajesServicio,
		    					"9900",
		    					Campos.SERVIDOR_PROXY.nombre,
		    					"02",
		    					"Error de actualización del programa. " +
		    					"" +
		    					ecdPA.getMessage());
		        }
			}
			if (!mi && !mid)
			{
				// se cierra el diálogo de progreso
				getDialogoProgreso().setVisible(Boolean.FALSE); 
				getDialogoProgreso().setTextoPorDefecto(); // diálogo iniciación
			}
		}			
		else
		{
			if (!mi && !mid)
			{
				getDialogoProgreso().setTextoPorDefecto();	
			}
			getLog().info("Servicio: Superado el número de consultas al Servicio");
		}
		
		return true;
	}
	
	/**
	 * Carga los parámetros de acceso al servicio.
	 * @return True si se han cargado los parámetros, False en el caso contrario.
	 */
	public boolean cargarParametrosDeFicheroConfiguracion()
	{
		if (this.ficheroConfiguracion == null) 
		{ 
			this.ficheroConfiguracion = new File(directorioTrabajo+File.separator+NOMBRE_FICHERO_CONFIGURACION);
		}
		
		if (this.ficheroConfiguracion.exists() && this.ficheroConfiguracion.isFile()) 
		{
			this.datosServicio = getParametrosFicheroConfiguracion();
		}
		else // No existe o ha sido borrado
		{
			if(!creaFicheroConfiguracion())
			{
				getLog().info("Servicio: error 1 de acceso al fichero conf");
				if (mi)
				{
					GeneradorMensajes.addError(
							(List<Mensaje>) this.mensajesServicio,
							"9900",
							DatosConfiguracionServicio.Campos.SERVICIO_ACTUALIZACION_RECURSOS.nombre,
							"02",
							"Error de acceso al fichero conf. " +
							"No existe o sin permiso de escritura. " +
							"El módulo no se ejecutará.");
				}
				else
				{
					SwingUtils.mostrarDialogoError(
							getJFrame(),
							"<html><div align='center'>"+
							"Error de acceso al fichero de configuración. " +
							"No existe <br>" +
							" o sin permiso de escritura." +
							" El programa se cerrará.</div></html>");	

					getDialogoProgreso().setTextoPorDefecto();
				}
				return false;
			}
			else
			{
				this.datosServicio = nuevaConfiguracionServicios();
			}
		}
		
		return (datosServicio != null ? true : false);
	}
	
	/**
	 * Compara fechas instalación.
	 */
	public void isNuevaInstalacion()
	{
		File fprograma = null;
		String fecha = "";

		File directorioJar = PAUtils.getDirectorioJar();
		fprograma = new File((directorioJar != null ? directorioJar.getAbsolutePath() : "") );
		
		getLog().info("Servicio: directorio programa = "+fprograma);

		if (fprograma.exists() && fprograma.isDirectory()) 
		{
			fecha = Long.toString(fprograma.lastModified());
		}
		
		getLog().info("Servicio: fecha instalación anterior = "+this.getDatosConfiguracionServicio().getFechaInstalacion());
		getLog().info("Servicio: fecha instalación actual = "+ fecha);
		
		if (!fecha.equals(this.getDatosConfiguracionServicio().getFechaInstalacion())) // nueva instalación
		{
			this.getDatosConfiguracionServicio().setFechaInstalacion(fecha);
			this.getDatosConfiguracionServicio().setFechaActualizacionRecursos(getFechaInicialConfiguracionServicioRecursos());
			this.getDatosConfiguracionServicio().setFechaConsultaServicio("");
		}
	}
	
	/**
	 * Determina si hay que consultar el servicio de recursos.
	 * @return True si no consta fecha de consulta o ésta ya ha pasado, False en el caso contrario o si el estado es KO.
	 */
	private boolean isRequeridaConsultaServiciosRecursos()
	{	
		// Siempre informa si el estado sea KO en cualquier circunstancia	
		if ("KO".equals(getDatosConfiguracionServicio().getEstado()))
		{
			tratarEstado(new Estado(getDatosConfiguracionServicio().getEstado(), ""));
			return false;
		}
		
		return 
			(StringUtils.isEmpty(this.getDatosConfiguracionServicio().getFechaConsultaServicio())) ||
			(FechaUtils.isFechaPasada(
					FechaUtils.getFechaDesdeString(
							this.getDatosConfiguracionServicio().getFechaConsultaServicio(), 
							"dd/MM/yyyy"), 
					false));
	}

	/**
	 * Determina las acciones a realizar ante la respuesta del servicio de recursos.
	 * Almacena el estado y en su función realiza las acciones correspondientes.
	 * <p>
	 * Nota: Si el servicio ha sido invocado desde el MI, salvo caso de error, 
	 * no presenta ningún mensaje.
	 * @param estado Estado devuelto por el servicio.
	 */
	private void tratarEstado(Estado estado) 
	{
		getDatosConfiguracionServicio().setEstado(StringUtils.defaultString(estado.getCodigo()));
		
		if (StringUtils.isEmpty(estado.getCodigo())) 
		{
			getLog().info("Servicio: Sin respuesta del servicio");
			
			if (!mi && !mid)
			{
				SwingUtils.mostrarDialogoError(
	    				null,
	    				"<html><div align='center'>"+
						"&nbsp;&nbsp;No se ha podido comprobar si el programa está actualizado. " +
						"<br>Compruebe el acceso a internet. Puede configurar el proxy" +
						"<br>accediendo al menú: " +
						"<b>Herramientas-Configuración proxy</b>"+
						"</div></html>");	
			}
			else
			{
				GeneradorMensajes.addError(
						(List<Mensaje>) mensajesServicio,
						"9900",
						DatosConfiguracionServicio.Campos.SERVICIO_ACTUALIZACION_RECURSOS.nombre,
						"02",
						"No se ha podido acceder al servicio de actualización de recursos. Revise el proxy");
			}
			getDatosConfiguracionServicio().setFechaActualizacionRecursos(getFechaInicialConfiguracionServicioRecursos());
		}
		else if("OK".equals(estado.getCodigo())) 
		{
			getLog().info("Servicio: programa OK");
			getDatosConfiguracionServicio().setFechaConsultaServicio(FechaUtils.getFechaDesdeDate(new Date(), "dd/MM/yyyy"));
		}
		else if("KO".equals(estado.getCodigo())) 
		{
			getLog().info("Servicio: programa KO");
			
			if (!mi && !mid)
			{
				getJFrame().setBotonJToolBarEnabled(JFrameModeloComun.Accion.PRESENTACION_PRESENCIAL.toString(), false);
				getJFrame().setBotonJToolBarEnabled(JFrameModeloComun.Accion.PRESENTACION_TELEMATICA.toString(), false);		
				getJFrame().setElementoJMenuBarEnabled(JFrameModeloComun.Accion.PRESENTACION_PRESENCIAL.toString(), false);
				getJFrame().setElementoJMenuBarEnabled(JFrameModeloComun.Accion.PRESENTACION_TELEMATICA.toString(), false);

				SwingUtils.mostrarDialogoError(
						getJFrame(),
						INFORMACION_ESTADO_KO
						);
			}
			else
			{
				GeneradorMensajes.addError(
						(List<Mensaje>) mensajes,
						"9900",
						DatosConfiguracionServicio.Campos.SERVICIO_ACTUALIZACION_RECURSOS.nombre,
						"02",
						"Versión inhabilitada. Descargue una nueva versión");
			}
			getDatosConfiguracionServicio().setFechaConsultaServicio(FechaUtils.getFechaDesdeDate(new Date(), "dd/MM/yyyy"));
		}
		else if("AC".equals(estado.getCodigo())) 
		{
			getLog().info("Servicio: iniciando actualizaciones...");
			
			if (!mi && !mid) //Si es desde el mi no cambia el texto del dialogo
			{
				getDialogoProgreso().setTextoCargando("Espere por favor, actualizando el programa...");
			}
			
			if (actualizaRecursos(estado.getRecursos())) // ¿Actualización de recursos correcta? 
			{		
				getLog().info("Servicio: recursos actualizados");
				
				getDatosConfiguracionServicio().setFechaConsultaServicio(FechaUtils.getFechaDesdeDate(new Date(), "dd/MM/yyyy"));
				getDatosConfiguracionServicio().setFechaActualizacionRecursos(FechaUtils.getFechaDesdeDate(new Date(), "dd/MM/yyyy"));
				
				if (!mi && !mid)
				{
					SwingUtils.mostrarDialogoAceptar(
							getJFrame(),
							"<html><div align='center'>Actualización del programa finalizada con éxito.</div></html>"
					);
				}
			}
			else 
			{
				getLog().info("Servicios: error actualización de recursos");
				if (!mi && !mid)
				{
					SwingUtils.mostrarDialogoError(
								getJFrame(),
								"<html><div align='center'>" +
								"Actualización incompleta."+
								"<br>"+"\t\t\t\t\t\t\t\t"+"Se intentará la próxima vez que arranque el programa."+
								"</div></html>"
						);		
				}
				else
				{
					GeneradorMensajes.addError(
							(List<Mensaje>) mensajesServicio,
							"9900",
							DatosConfiguracionServicio.Campos.SERVICIO_ACTUALIZACION_RECURSOS.nombre,
							"02",
							"No se ha podido actualizar el módulo. Se intentará la próxima vez que se ejecute");
				}
			}
		}
	}
	
	/**
	 * Descarga los recursos y sustituye los de tipo tabla en el directorio de tablas;
	 * el resto de recursos no se guardan.
	 * @param recursos Lista con todos los recursos relacionados con la aplicación.
	 * @return false si no se ha podido actualizar alguna tabla, true en el caso contrario.
	 */
	private boolean actualizaRecursos(List<Recurso> recursos)
	{
		byte[] contenidoRecurso = null;
		
		if(recursos != null && recursos.size() > 0)
		{
			for (Recurso rs : recursos) 
			{	
				try {
					contenidoRecurso = getClienteServicio().getRecurso(rs.getUri());
					
					if (TIPO_RECURSO_TABLA.equals(rs.getTipo()))
					{
						if (actualizaTabla(directorioTablas, getNombreTabla(rs.getUri()), contenidoRecurso))
						{
							getLog().info("Servicio: recurso actualizado: "+rs.getTipo()+", nombre: "+getNombreTabla(rs.getUri()));
						}
						else
						{
							getLog().info("Servicio: no se ha podido actualizar el recurso tipo: "+rs.getTipo()+", nombre: "+getNombreTabla(rs.getUri()));
							return false;
						}
					}
					
				} catch (ExcepcionClienteDatosPA ecdPA) 
				{
					if (!mi && !mid)
					{
						SwingUtils.mostrarDialogoError(
								getJFrame(),
								"<html><div align='center'>"
								+
								"El servidor de actualizaciones no responde."+
								"<br>"+
								ecdPA.getMessage()+
								"</div></html>");
					}
					else
					{
						GeneradorMensajes.addError(
								(List<Mensaje>) mensajesServicio,
								"9900",
								DatosConfiguracionServicio.Campos.SERVICIO_ACTUALIZACION_RECURSOS.nombre,
								"02",
								"No se ha podido actualizar el módulo, el servidor no responde. " +
								ecdPA.getMessage());
					}
					return false;
				}
			}        			
		}
		else // No hay recursos para actualizar
		{
			return true;
		}
		
		return true;
	}
	
	/**
	 * Actualiza la tabla en el directorio de tablas.
	 * @param directorioDatos Directorio donde se guardarán las tablas.
	 * @param nombreTabla Nombre de la tabla (una nueva o de una ya existente).
	 * @param contenido Informacion de la tabla.
	 * @return Boolean con valor True si se actualiza la tabla de manera correcta, False en el caso contrario.
	 */
	private boolean actualizaTabla(File directorioDatos, String nombreTabla, byte[] contenido)
	{
		File ficheroTabla = null;
		File ficheroOld = null;
		FileOutputStream fos = null;
		
		if (contenido == null) return false;
		
		try 
		{	
			if (!directorioDatos.exists())
			{
				FileUtils.forceMkdir(directorioDatos);
			}
			
			ficheroTabla = new File(directorioDatos+File.separator+nombreTabla);
			if (ficheroTabla.isFile()) // existe la tabla
			{
				ficheroOld = new File(directorioDatos+File.separator+"old_"+nombreTabla);
				if (!ficheroTabla.renameTo(ficheroOld))
				{
					return false;
				}
			}
			
	    	ByteArrayInputStream bais = new ByteArrayInputStream(contenido);
			BufferedReader reader = new BufferedReader(new InputStreamReader(bais, ConstantesBase.JUEGO_CARACTERES_ISO_8859_1));
			String linea = null;
								
			fos = new FileOutputStream(ficheroTabla);
			while ((linea = reader.readLine()) != null) 
			{
				linea = linea + System.getProperty("line.separator");
				fos.write(linea.getBytes(ConstantesBase.JUEGO_CARACTERES_ISO_8859_1));
			}
				
			fos.flush();
			if (fos != null) fos.close();
			
			if (ficheroOld != null && ficheroOld.isFile()) ficheroOld.delete();
				
			return true;
		}
		catch (FileNotFoundException fnfe)
		{
			getLog().error("Error al actualizar fichero-tabla: "+fnfe.getClass()+" - "+fnfe.getMessage());
			return false;
		}
		catch(IOException ioe)
		{
			getLog().error("Error al actualizar fichero-tabla: "+ioe.getClass()+" - "+ioe.getMessage());
			return false;
		}
	}
	
	/**
	 * Obtiene la información del fichero de configuración.
	 * @return Objeto datosConfiguracionServicio.
	 */
	private DatosConfiguracionServicio getParametrosFicheroConfiguracion() 
	{
		String infoCodificada = "";
		String infoDecodificada = "";
		Properties parametros = null;
		
		DatosConfiguracionServicio configuracionServicios = null;
		
		try
		{
			infoCodificada = FileUtils.readFileToString(ficheroConfiguracion, ConstantesBase.JUEGO_CARACTERES_ISO_8859_1);
			
			if (StringUtils.isNotEmpty(infoCodificada))
			{			
				infoDecodificada = Codificador.decodifica(infoCodificada);
				parametros = new Properties();
				
				// Elimina {} del propiedades
				infoDecodificada = infoDecodificada.replace("{", "");
				infoDecodificada = infoDecodificada.replace("}", "");
				infoDecodificada = infoDecodificada.replaceAll(",","\n");
				
				parametros.load(new StringReader(infoDecodificada));
				if (parametros != null)
				{
					configuracionServicios = nuevaConfiguracionServicios();
					configuracionServicios.setFechaActualizacionRecursos(parametros.getProperty(Campos.FECHA_ACCESO_SERVICIO.nombre));
					configuracionServicios.setFechaConsultaServicio(parametros.getProperty(Campos.FECHA_CONSULTA_SERVICIO.nombre));
					configuracionServicios.setDireccionProxy(parametros.getProperty(Campos.SERVIDOR_PROXY.nombre));
					configuracionServicios.setPuertoProxy(parametros.getProperty(Campos.PUERTO_PROXY.nombre));
					configuracionServicios.setUsuarioProxy(parametros.getProperty(Campos.USUARIO_PROXY.nombre));
					configuracionServicios.setPassProxy(parametros.getProperty(Campos.PASS_PROXY.nombre));
					configuracionServicios.setCredenciales(parametros.getProperty(Campos.CREDENCIALES.nombre));
					configuracionServicios.setEstado(parametros.getProperty(Campos.ESTADO.nombre));
					configuracionServicios.setFechaInstalacion(parametros.getProperty(Campos.FECHA_INSTALACION.nombre));
				}
			}
			else
			{
				getLog().info("Servicio: error 6 de acceso al fichero conf");
				if (!mi && !mid)
				{
					SwingUtils.mostrarDialogoError(
							getJFrame(),
							"<html><div align='center'>Error de acceso al fichero de configuración. <br>"
							+ " No contiene datos."
							+ " El programa se cerrará.</div></html>");	
				}
				else
				{
					GeneradorMensajes.addError(
							(List<Mensaje>) mensajesServicio,
							"9900",
							DatosConfiguracionServicio.Campos.SERVICIO_ACTUALIZACION_RECURSOS.nombre,
							"02",
							"Error de acceso al fichero conf."
							+ " No contiene datos."
							+ " El módulo no se ejecutará.");
				}
			}
		}
		catch(Exception e)
		{
			getLog().info("Servicio: error 7 de acceso al fichero conf");
			if (!mi && !mid)
			{
				SwingUtils.mostrarDialogoError(
					getJFrame(),
					"<html><div align='center'>"+
					"Error de acceso al fichero de configuración. " +
					"No existe <br>" +
					" o sin permiso de escritura." +
					" El programa se cerrará.</div></html>");	
			}
			else
			{
				GeneradorMensajes.addError(
						(List<Mensaje>) mensajesServicio,
						"9900",
						DatosConfiguracionServicio.Campos.SERVICIO_ACTUALIZACION_RECURSOS.nombre,
						"02",
						"Error de acceso al fichero conf. "
						+ "No existe o sin permiso de escritura."
						+ " El módulo no se ejecutará.");	
			}
		}
		return configuracionServicios;
	}
	
	/**
	 * Carga los parámetros de acceso al proxy desde el fichero confProxy.properties en el MI.
	 */
	private boolean cargaParametrosFicheroProxyMI()
	{		
		String infoProxy = "";
		Properties parametros = null;
		
		File ficheroProxy = new File(PAUtils.getNombreDirectorioJar()+NOMBRE_FICHERO_CONFIGURACION_PROXY_MI);
		if (ficheroProxy.exists() && ficheroProxy.isFile()) 
		{
			try {
				infoProxy = FileUtils.readFileToString(ficheroProxy, ConstantesBase.JUEGO_CARACTERES_ISO_8859_1);
				
				if (StringUtils.isNotEmpty(infoProxy))
				{			
					parametros = new Properties();
					
					parametros.load(new StringReader(infoProxy));
					if (parametros != null)
					{
						if ( parametros.getProperty(Campos.SERVIDOR_PROXY.nombre) == null || 
								   parametros.getProperty(Campos.PUERTO_PROXY.nombre) == null || 
								   parametros.getProperty(Campos.USUARIO_PROXY.nombre) == null || 
								   parametros.getProperty(Campos.PASS_PROXY.nombre) == null
									)
						{
							GeneradorMensajes.addError(
									(List<Mensaje>) mensajesServicio,
									"9900",
									DatosConfiguracionServicio.Campos.SERVIDOR_PROXY.nombre,
									"02",
									"Error en los parámetros del fichero "+NOMBRE_FICHERO_CONFIGURACION_PROXY_MI+"." +
								    " Compruebe que siga el formato establecido en las instrucciones");	
							return false;
						}		
						
						getDatosConfiguracionServicio().setDireccionProxy(parametros.getProperty(Campos.SERVIDOR_PROXY.nombre));
						getDatosConfiguracionServicio().setPuertoProxy(parametros.getProperty(Campos.PUERTO_PROXY.nombre));
						getDatosConfiguracionServicio().setUsuarioProxy(parametros.getProperty(Campos.USUARIO_PROXY.nombre));
						getDatosConfiguracionServicio().setPassProxy(parametros.getProperty(Campos.PASS_PROXY.nombre));
					}
				}
			} catch (Exception e) {
				getLog().error("No se ha podido leer información del fichero de configuración proxy");
				GeneradorMensajes.addError(
						(List<Mensaje>) mensajesServicio,
						"9900",
						DatosConfiguracionServicio.Campos.SERVIDOR_PROXY.nombre,
						"02",
						"Error de lectura del fichero "+NOMBRE_FICHERO_CONFIGURACION_PROXY_MI+"." +
					    " Compruebe que siga el formato establecido en las instrucciones");	
				return false;
			}
		}
		
		return true;
	}
	
	
	/**
	 * Se crea el fichero de configuración utilizado para comprobar 
	 * cuándo se arranca con una nueva versión o se ha borrado el
	 * fichero.
	 * @return True si el fichero de configuración se ha creado.
	 * False en caso contrario (ha ocurrido alguna execepción).
	 */
	private boolean creaFicheroConfiguracion()
	{
		Properties propiedades = new Properties();
		
		try
		{
			if (this.ficheroConfiguracion != null)
			{
				propiedades.store(new FileOutputStream(this.ficheroConfiguracion),null);
			}
			return true;
		}
		catch (FileNotFoundException fnfe)
		{
			getLog().error("error: no encuentra el fichero conf: "+fnfe.getMessage());
			return false;
		}
		catch (IOException ioe)
		{
			getLog().error("error de escritura fichero conf: "+ioe.getMessage());
			return false;
		}
	}
	
	/**
	 * Actualiza la propiedad de configuración del fichero del servicio.
	 * <p>Actualiza el fichero de configuración. 
	 * Si procede se comprueba la existencia de actualización.
	 * @param datosConfiguracion Nueva configuración del proxy.
	 */
	@Override
	public boolean actualizaRecursosConNuevaConfiguracionProxy(DatosConfiguracionServicio datosConfiguracion)
	{
		this.getDatosConfiguracionServicio().setDireccionProxy(datosConfiguracion.getDireccionProxy());
		this.getDatosConfiguracionServicio().setPuertoProxy(datosConfiguracion.getPuertoProxy());
		this.getDatosConfiguracionServicio().setUsuarioProxy(datosConfiguracion.getUsuarioProxy());
		this.getDatosConfiguracionServicio().setPassProxy(datosConfiguracion.getPassProxy());
		this.getDatosConfiguracionServicio().setCredenciales(datosConfiguracion.getCredenciales());
		
		// actualiza el fichero de conf con las nuevas credenciales 
		// y analiza si es preciso actualizar la versión
		if (isRequeridaConsultaServiciosRecursos())
		{
			return actualizaRecursosServicio();
		}
		else
		{
			if (actualizaFicheroConfiguracion())
			{
				SwingUtils.mostrarDialogoAceptar(
						getJFrame(),
						"<html>El programa está actualizado.</html>"
				);
				return true;
			}
			else return false;
		}
	}
		
	/**
	 *  Actualiza el fichero de configuración.
	 *  @return True si se actualiza de manera correcta, False en el caso contrario.
	 */
	private boolean actualizaFicheroConfiguracion()
	{
		if (!grabaParametrosFicheroConfiguracion())
		{
			if (mi)
			{
				GeneradorMensajes.addError(
						(List<Mensaje>) mensajesServicio,
						"9900",
						DatosConfiguracionServicio.Campos.SERVICIO_ACTUALIZACION_RECURSOS.nombre,
						"02",
						"Error de acceso al fichero conf."+
						"No existe o sin permiso de escritura." +
						" El módulo no se ejecutará.");
			}
			else
			{
				SwingUtils.mostrarDialogoError(
						getJFrame(),
						"<html><div align='center'>"+
						"Error de acceso al fichero de configuración. " +
						"No existe <br>" +
						" o sin permiso de escritura." +
						" El programa se cerrará.</div></html>");	

				getDialogoProgreso().setTextoPorDefecto();
			}
			return false;
		}
		return true;
	}
	
	/**
	 * Graba los parámetros en el fichero de configuración.
	 * @return True si el programa ha encontrado el fichero de configuración y lo ha grabado. En el caso contrario devuelve False.
	 */
	private boolean grabaParametrosFicheroConfiguracion()
	{
		if (this.ficheroConfiguracion != null
			&& this.ficheroConfiguracion.exists() && this.ficheroConfiguracion.isFile()) 
		{
			FileOutputStream fos = null;
			
			try
			{
				Properties propiedades = new Properties();
				fos = new FileOutputStream(this.ficheroConfiguracion);

				propiedades.setProperty(
						DatosConfiguracionServicio.Campos.FECHA_ACCESO_SERVICIO.nombre, 
						getDatosConfiguracionServicio().getFechaActualizacionRecursos());
				
				propiedades.setProperty(
						DatosConfiguracionServicio.Campos.FECHA_CONSULTA_SERVICIO.nombre, 
						getDatosConfiguracionServicio().getFechaConsultaServicio());
				
				propiedades.setProperty(
						DatosConfiguracionServicio.Campos.FECHA_INSTALACION.nombre, 
						getDatosConfiguracionServicio().getFechaInstalacion());
				
				propiedades.setProperty(
						DatosConfiguracionServicio.Campos.SERVIDOR_PROXY.nombre, 
						getDatosConfiguracionServicio().getDireccionProxy());
				
				propiedades.setProperty(
						DatosConfiguracionServicio.Campos.PUERTO_PROXY.nombre, 
						getDatosConfiguracionServicio().getPuertoProxy());
				
				propiedades.setProperty(
						DatosConfiguracionServicio.Campos.ESTADO.nombre, 
						getDatosConfiguracionServicio().getEstado());
				
				propiedades.setProperty(
						DatosConfiguracionServicio.Campos.CREDENCIALES.nombre, 
						getDatosConfiguracionServicio().getCredenciales());
									
				if ("S".equals(getDatosConfiguracionServicio().getCredenciales()))
				{	
					propiedades.setProperty(
						DatosConfiguracionServicio.Campos.USUARIO_PROXY.nombre,
						getDatosConfiguracionServicio().getUsuarioProxy());
				
					propiedades.setProperty(
						DatosConfiguracionServicio.Campos.PASS_PROXY.nombre,
						getDatosConfiguracionServicio().getPassProxy());
				}
				else
				{
					propiedades.setProperty(
							DatosConfiguracionServicio.Campos.USUARIO_PROXY.nombre, 
							"");
					propiedades.setProperty(
							DatosConfiguracionServicio.Campos.PASS_PROXY.nombre, 
							"");
				}
				
				propiedades.store(fos, null);

				// El contenido definitivo del fichero se guarda codificado
				String docConfiguracion = Codificador.codifica(propiedades.toString());
				FileUtils.writeStringToFile(this.ficheroConfiguracion, docConfiguracion, ConstantesBase.JUEGO_CARACTERES_ISO_8859_1);
			}
			catch (FileNotFoundException fnfe)
			{
				getLog().error("Error 1 al actualizar fichero conf: "+fnfe.getClass()+" - "+fnfe.getMessage());
				return false;
			}
			catch(IOException ioe)
			{
				getLog().error("Error 2 al actualizar fichero conf: "+ioe.getClass()+" - "+ioe.getMessage());
				return false;
			}
			catch (Exception e)
			{
				getLog().error("Error 3 al actualizar fichero conf: "+e.getClass()+" - "+e.getMessage());
				return false;
			}
			return true;
		}
		return false;
	}
	
	/**
	 * @return Objeto datosConfiguracion.
	 */
	@Override
	public DatosConfiguracionServicio getDatosConfiguracionServicio() {
		return this.datosServicio;
	}
	
	/**
	 * Establece la información del fichero de configuración a valores por defecto
	 */
	private DatosConfiguracionServicio nuevaConfiguracionServicios()
	{
		DatosConfiguracionServicio configuracionServicios = new DatosConfiguracionServicio();
		
		configuracionServicios.inicializa();
		configuracionServicios.setFechaActualizacionRecursos(getFechaInicialConfiguracionServicioRecursos());
		
		return configuracionServicios;
	}
			
	/**
	 * Obtiene el nombre de una tabla a través de la URI.
	 * @param uri Dirección donde se encuentra la tabla a buscar.
	 * @return Nombre de la tabla.
	 */
	private String getNombreTabla(String uri)
	{
		return uri.substring(uri.lastIndexOf("/") + 1);
	}
	
	/**
	 * Obtiene la fecha de arranque para el cliente de los recursos.
	 * Se carga con el año del ejercicio, o el siguiente en los modelos informativos 415 y 416.
	 * La fecha se actualiza cuando cuando hay cambios en los recursos (archivos).
	 * NOTA:Si ha ocurrido algún error en la consulta a los recursos o no se 
	 * ha llegado a consultar (ver variable fechaConsultaServicio), la fecha se 
	 * mantiene para la siguiente petición. De esta forma se explora el servicio 
	 * hasta que responda (SISTEMA AUTOMÁTICO DE REINTENTOS).
	 * @return Fecha de arranque para el cliente de los recursos.
	 */
	private String getFechaInicialConfiguracionServicioRecursos()
	{
		return (ModelosUtils.isModeloInformativo415(getModelo()) || ModelosUtils.isModeloInformativo416(getModelo()) ? "01/01/"+(Integer.parseInt(getEjercicio())+1) : "01/01/"+getEjercicio());  
	}

	/* (non-Javadoc)
	 * @see org.bravanor.ext.pa.tributos.logica.managers.ServicioRecursos#isEstadoKO()
	 */
	@Override
	public boolean isEstadoKO()
	{
		return ("KO".equals(getDatosConfiguracionServicio().getEstado()));
	}
	
	public boolean isEstadoOK()
	{
		return ("OK".equals(getDatosConfiguracionServicio().getEstado()));
	}
	
	private String getModelo() {
		return this.modelo;
	}
	
	private String getEjercicio() {
		return this.ejercicio;
	}

	private String getVersion() {
		return this.version;
	}
	
	private String getImpuesto() {
		return this.impuesto;
	}

	private JFrameModeloComun getJFrame() {
		return this.jframe;
	}

	private DialogoProgreso getDialogoProgreso() {
		return this.dialogoProgreso;
	}
	
	private ClienteDatosPA getClienteServicio()
	{
		return this.clienteServicio;
	}

	/**
	 * @return lista de mensajes del servicio de recursos.
	 */
	@Override
	public List<Mensaje> getMensajesServicio() 
	{
		if (mensajesServicio == null)
		{
			mensajesServicio = new ArrayList<Mensaje>();
		}
		return mensajesServicio;
	}
	
	/**
	 * @return lista de mensajes del proceso principal.
	 */
	@Override
	public List<Mensaje> getMensajes() 
	{
		if (mensajes == null)
		{
			mensajes = new ArrayList<Mensaje>();
		}
		return mensajes;
	}
	
	/**
	 * @return Directorio de trabajo.
	 */
	@Override
	public File getDirectorioTrabajo()
	{
		return this.directorioTrabajo;
	}
	
	/**
	 * Obtiene el Log de la clase.
	 * 
	 * @return Log de la clase.
	 */
	private Logger getLog()
	{
		if (log == null)
		{
			log = Logger.getLogger(ServicioRecursosImpl.class);
		}
		return log;
	}
}
