package org.bravanor.ext.pa.tributos.logica.dto;

/** Objeto con los datos de configuración del servicio. */
public class DatosConfiguracionServicio {

	/** Indica si existen credenciales para conectar con el proxy. */
	public static final String EXISTEN_CREDENCIALES_PROXY = "S";
	
	/** Dirección del proxy. */
	private String direccionProxy;
	/** Puerto de acceso al servicio del proxy. */
	private String puertoProxy;
	/** El usuario y la contraseña del proxy. */
	private String  usuarioProxy, passProxy;
	/** La fecha de actualización de los recursos. */
	private String fechaActualizacionRecursos;
	/** La fecha de la última consulta al servicio. */
	private String fechaConsultaServicio;
	/** El estado de la configuración. */
	private String estado;
	/** La fecha de instalación. */
	private String fechaInstalacion;
	/** Indica si hay existen credenciales para la conexión al proxy. */
	private String credenciales;
    
    /** Enum con los campos de DatosConfiguracionServicio. */
    public enum Campos {
    	/**
    	 * Each nombre is the property name for a field. FECHA_ACCESO_SERVICIO carries the name of
    	 * fechaActualizacionRecursos. No entry sets tamano or formato.
    	 */
    	FECHA_CONSULTA_SERVICIO("fechaConsultaServicio"),
    	FECHA_ACCESO_SERVICIO("fechaActualizacionRecursos"),
    	SERVIDOR_PROXY("servidorProxy"),
    	CREDENCIALES("credenciales"),
    	PUERTO_PROXY("puertoProxy"),
    	USUARIO_PROXY("usuarioProxy"),
    	PASS_PROXY("passProxy"),
    	ESTADO("estado"),
    	FECHA_INSTALACION("fechaInstalacion"),
    	SERVICIO_ACTUALIZACION_RECURSOS("servicioActualizacionRecursos");

    	
    	
    	/** El nombre. */
    	public final String nombre;
    	/** El formato. */
    	public final String formato;
    	/** El tamaño máximo del campo. */
    	public final Integer tamano;

    	/**
    	 * Instancia un enumerado campo.
    	 * 
    	 * @param nombre el nombre
    	 */
    	private Campos(String nombre) {
    		// Chains to the three-argument constructor with tamano and formato null.
    		this(nombre, null);
    	}

    	/**
    	 * Instancia un enumerado campo.
    	 * 
    	 * @param nombre el nombre
    	 * @param tamano tamaño máximo que admite
    	 */
    	private Campos(String nombre, Integer tamano) {
    		this(nombre, tamano, null);
    	}

    	/**
    	 * Instancia un enumerado campo.
    	 * 
    	 * @param nombre el nombre
    	 * @param tamano tamaño máximo que admite
    	 * @param formato formato que admite el campo
    	 */
    	private Campos(String nombre, Integer tamano, String formato) {
    		this.nombre = nombre;
    		this.tamano = tamano;
    		this.formato = formato;
    	}
    }


	/**
	 * Obtiene la dirección del proxy.
	 * @return la dirección del proxy.
	 */
	public String getDireccionProxy() {
		return direccionProxy;
	}

	/**
	 * Establece la direccion de conexión al proxy.
	 * @param direccionProxy la dirección a establecer
	 */
	public void setDireccionProxy(String direccionProxy) {
		this.direccionProxy = direccionProxy;
	}

	/**
	 * Obtiene la clave de acceso al proxy.
	 * @return la clave de acceso al proxy.
	 */
	public String getPassProxy() {
		return passProxy;
	}

	/**
	 * Establece la clave de acceso al proxy.
	 * @param passProxy la clave de acceso a establecer
	 */
	public void setPassProxy(String passProxy) {
		this.passProxy = passProxy;
	}

	/**
	 * Obtiene el nombre de usuario para la conexión al proxy.
	 * @return el nombre de usuario para la conexión al proxy
	 */
	public String getUsuarioProxy() {
		return usuarioProxy;
	}

	/**
	 * Establece el nombre de usuario para la conexión al proxy.
	 * @param usuarioProxy el nombre de usuario a establecer
	 */
	public void setUsuarioProxy(String usuarioProxy) {
		this.usuarioProxy = usuarioProxy;
	}

	/**
	 * Obtiene el puerto de acceso al servicio del proxy.
	 * @return el puerto de acceso al servicio del proxy
	 */
	public String getPuertoProxy() {
		return puertoProxy;
	}

	/**
	 * Establece el puerto de acceso al servicio del proxy.
	 * @param puertoProxy el puerto de acceso al servicio a establecer
	 */
	public void setPuertoProxy(String puertoProxy) {
		this.puertoProxy = puertoProxy;
	}

	/**
	 * Obtiene la fecha de la última actualización de los recursos.
	 * @return la fecha de la última actualización de los recursos
	 */
	public String getFechaActualizacionRecursos() {
		return fechaActualizacionRecursos;
	}

	/**
	 * Establece la fecha de la última actualización de los recursos.
	 * @param fechaAccesoServicio la fecha a establecer
	 */
	public void setFechaActualizacionRecursos(String fechaAccesoServicio) {
		// The parameter name differs, but it fills fechaActualizacionRecursos.
		this.fechaActualizacionRecursos = fechaAccesoServicio;
	}

	/**
	 * Obtiene la fecha de la última consulta al servicio web.
	 * @return la fecha de la última consulta al servicio web
	 */
	public String getFechaConsultaServicio() {
		return fechaConsultaServicio;
	}

	/**
	 * Establece la fecha de la última consulta al servicio web.
	 * @param fechaConsultaServicio la fecha a establecer
	 */
	public void setFechaConsultaServicio(String fechaConsultaServicio) {
		this.fechaConsultaServicio = fechaConsultaServicio;
	}

	/**
	 * Obtiene el estado de la instalación.
	 * @return el estado de la instalación
	 */
	public String getEstado() {
		return estado;
	}

	/**
	 * Establece el estado de la instalación 
	 * @param estado el estado a establecer
	 */
	public void setEstado(String estado) {
		this.estado = estado;
	}

	/**
	 * Installation date, kept as the given text with no format check.
	 */
	public String getFechaInstalacion() {
		return fechaInstalacion;
	}

	public void setFechaInstalacion(String fechaInstalacion) {
		this.fechaInstalacion = fechaInstalacion;
	}

	/**
	 * Raw flag. Only EXISTEN_CREDENCIALES_PROXY, exactly "S", means the credentials are
	 * remembered.
	 */
	public String getCredenciales() {
		return credenciales;
	}

	public void setCredenciales(String credenciales) {
		this.credenciales = credenciales;
	}

	/**
	 * Obtiene si hay que recordar las credenciales para la conexión al proxy.
	 * @return <tt>true</tt> si hay que recordarlas (se almacenarán en la configuración), <tt>false</tt> si no
	 */
	public boolean isRecordarCredenciales() {
		// Case-sensitive comparison: null, "" or "s" all give false.
		return EXISTEN_CREDENCIALES_PROXY.equals(credenciales);
	}

	/**
	 * Asigna a todos los campos de la configuración del servicio el valor por defecto.
	 */
	public void inicializa() {
		// Sets "" rather than null. Afterwards isRecordarCredenciales returns false.
		this.fechaActualizacionRecursos = "";
		this.fechaConsultaServicio = "";
		this.direccionProxy = "";
		this.puertoProxy = "";
		this.usuarioProxy = "";
		this.passProxy = "";
		this.credenciales = "";
		this.estado = "";
		fechaInstalacion = "";
	}

	/**
	 * Devuelve un objeto con todos los datos de este objeto
	 * @return el objeto clonado.
	 */
	public DatosConfiguracionServicio clonar() {
		// The new instance starts with null fields, and copia overwrites all nine.
		DatosConfiguracionServicio datosConfiguracionServicio = new DatosConfiguracionServicio();
		copia(datosConfiguracionServicio);        
		return datosConfiguracionServicio;
	}
	/**
	 * Asigna todos los datos de este objeto al objeto que se pasa como parámetro.
	 * 
	 * @param datosConfiguracionServicio objeto que copia sus datos
	 */
	public void copia(DatosConfiguracionServicio datosConfiguracionServicio) {
		if (datosConfiguracionServicio != null) {
			// Fields are assigned directly, sharing each String, including the proxy user and
			// password.
			datosConfiguracionServicio.fechaActualizacionRecursos = this.getFechaActualizacionRecursos();
			datosConfiguracionServicio.fechaConsultaServicio = this.getFechaConsultaServicio();
			datosConfiguracionServicio.direccionProxy = this.getDireccionProxy();
			datosConfiguracionServicio.puertoProxy = this.getPuertoProxy();
			datosConfiguracionServicio.usuarioProxy = this.getUsuarioProxy();
			datosConfiguracionServicio.passProxy = this.getPassProxy();
			datosConfiguracionServicio.credenciales = this.getCredenciales();
			datosConfiguracionServicio.estado = this.getEstado();
			datosConfiguracionServicio.fechaInstalacion = this.getFechaInstalacion();
		}
	}
}
