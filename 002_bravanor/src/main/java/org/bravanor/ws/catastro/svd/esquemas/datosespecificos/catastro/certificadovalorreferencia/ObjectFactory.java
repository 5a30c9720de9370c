package org.bravanor.ws.catastro.svd.esquemas.datosespecificos.catastro.certificadovalorreferencia;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	/**
	 * Every QName uses the same namespace as package-info. If they differ, these global elements
	 * no longer match the qualified children the classes write and read.
	 */
	private final static QName _Fecha_QNAME = new QName("http://platino.gobcan.es/servicios/svd/esquemas/datosespecificos/catastro/certificadoValorReferencia", "Fecha");
	private final static QName _Provincia_QNAME = new QName("http://platino.gobcan.es/servicios/svd/esquemas/datosespecificos/catastro/certificadoValorReferencia", "Provincia");
	private final static QName _InformeMotivacion_QNAME = new QName("http://platino.gobcan.es/servicios/svd/esquemas/datosespecificos/catastro/certificadoValorReferencia", "InformeMotivacion");
	/**
	 * The local name is lowercase car, matching the field name that ReferenciaCatastral binds
	 * without an explicit element name.
	 */
	private final static QName _Car_QNAME = new QName("http://platino.gobcan.es/servicios/svd/esquemas/datosespecificos/catastro/certificadoValorReferencia", "car");
	private final static QName _Municipio_QNAME = new QName("http://platino.gobcan.es/servicios/svd/esquemas/datosespecificos/catastro/certificadoValorReferencia", "Municipio");
	private final static QName _CodigoEstado_QNAME = new QName("http://platino.gobcan.es/servicios/svd/esquemas/datosespecificos/catastro/certificadoValorReferencia", "CodigoEstado");
	private final static QName _LiteralError_QNAME = new QName("http://platino.gobcan.es/servicios/svd/esquemas/datosespecificos/catastro/certificadoValorReferencia", "LiteralError");
	private final static QName _CodigoEstadoSecundario_QNAME = new QName("http://platino.gobcan.es/servicios/svd/esquemas/datosespecificos/catastro/certificadoValorReferencia", "CodigoEstadoSecundario");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: org.bravanor.ws.catastro.svd.esquemas.datosespecificos.catastro.certificadovalorreferencia
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link DatosEspecificosCatastroCertificadoValorReferencia }
	 * 
	 */
	public DatosEspecificosCatastroCertificadoValorReferencia createDatosEspecificosCatastroCertificadoValorReferencia() {
		// Each call returns a new instance from the no-argument constructor. Nothing is cached and
		// no defaults are set, so every field starts null.
		return new DatosEspecificosCatastroCertificadoValorReferencia();
	}

	/**
	 * Create an instance of {@link CSV }
	 * 
	 */
	public CSV createCSV() {
		return new CSV();
	}

	/**
	 * Create an instance of {@link DatosConsulta }
	 * 
	 */
	public DatosConsulta createDatosConsulta() {
		return new DatosConsulta();
	}

	/**
	 * Create an instance of {@link ReferenciaCatastral }
	 * 
	 */
	public ReferenciaCatastral createReferenciaCatastral() {
		return new ReferenciaCatastral();
	}

	/**
	 * Create an instance of {@link Localizacion }
	 * 
	 */
	public Localizacion createLocalizacion() {
		return new Localizacion();
	}

	/**
	 * Create an instance of {@link Retorno }
	 * 
	 */
	public Retorno createRetorno() {
		return new Retorno();
	}

	/**
	 * Create an instance of {@link Estado }
	 * 
	 */
	public Estado createEstado() {
		return new Estado();
	}

	/**
	 * Create an instance of {@link ReferenciaCatastral2 }
	 * 
	 */
	public ReferenciaCatastral2 createReferenciaCatastral2() {
		return new ReferenciaCatastral2();
	}

	/**
	 * Create an instance of {@link Consulta }
	 * 
	 */
	public Consulta createConsulta() {
		return new Consulta();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Object }{@code >}
	 * 
	 * @param value
	 * Java instance representing xml element's value.
	 * @return
	 * the new instance of {@link JAXBElement }{@code <}{@link Object }{@code >}
	 */
	@XmlElementDecl(namespace = "http://platino.gobcan.es/servicios/svd/esquemas/datosespecificos/catastro/certificadoValorReferencia", name = "Fecha")
	public JAXBElement<Object> createFecha(Object value) {
		// The declared type is Object, so this element takes any value, while the Fecha fields in
		// Consulta and Retorno are typed XMLGregorianCalendar.
		return new JAXBElement<Object>(_Fecha_QNAME, Object.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 * @param value
	 * Java instance representing xml element's value.
	 * @return
	 * the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://platino.gobcan.es/servicios/svd/esquemas/datosespecificos/catastro/certificadoValorReferencia", name = "Provincia")
	public JAXBElement<String> createProvincia(String value) {
		// The null scope declares a global element that can be used anywhere in this namespace
		// rather than only inside one enclosing type. The same holds for the other create methods
		// below.
		return new JAXBElement<String>(_Provincia_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 * @param value
	 * Java instance representing xml element's value.
	 * @return
	 * the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://platino.gobcan.es/servicios/svd/esquemas/datosespecificos/catastro/certificadoValorReferencia", name = "InformeMotivacion")
	public JAXBElement<String> createInformeMotivacion(String value) {
		return new JAXBElement<String>(_InformeMotivacion_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 * @param value
	 * Java instance representing xml element's value.
	 * @return
	 * the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://platino.gobcan.es/servicios/svd/esquemas/datosespecificos/catastro/certificadoValorReferencia", name = "car")
	public JAXBElement<String> createCar(String value) {
		return new JAXBElement<String>(_Car_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 * @param value
	 * Java instance representing xml element's value.
	 * @return
	 * the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://platino.gobcan.es/servicios/svd/esquemas/datosespecificos/catastro/certificadoValorReferencia", name = "Municipio")
	public JAXBElement<String> createMunicipio(String value) {
		return new JAXBElement<String>(_Municipio_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 * @param value
	 * Java instance representing xml element's value.
	 * @return
	 * the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://platino.gobcan.es/servicios/svd/esquemas/datosespecificos/catastro/certificadoValorReferencia", name = "CodigoEstado")
	public JAXBElement<String> createCodigoEstado(String value) {
		return new JAXBElement<String>(_CodigoEstado_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 * @param value
	 * Java instance representing xml element's value.
	 * @return
	 * the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://platino.gobcan.es/servicios/svd/esquemas/datosespecificos/catastro/certificadoValorReferencia", name = "LiteralError")
	public JAXBElement<String> createLiteralError(String value) {
		return new JAXBElement<String>(_LiteralError_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 * @param value
	 * Java instance representing xml element's value.
	 * @return
	 * the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://platino.gobcan.es/servicios/svd/esquemas/datosespecificos/catastro/certificadoValorReferencia", name = "CodigoEstadoSecundario")
	public JAXBElement<String> createCodigoEstadoSecundario(String value) {
		return new JAXBElement<String>(_CodigoEstadoSecundario_QNAME, String.class, null, value);
	}

}
