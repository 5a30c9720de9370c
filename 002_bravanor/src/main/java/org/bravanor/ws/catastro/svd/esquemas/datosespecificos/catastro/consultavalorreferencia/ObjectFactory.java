package org.bravanor.ws.catastro.svd.esquemas.datosespecificos.catastro.consultavalorreferencia;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Factoría de las clases derivadas del esquema de consulta del valor
 * de referencia
 * 
 * 
 */
@XmlRegistry
public class ObjectFactory {
	
	/**
	 * These QNames must use the same namespace URI as package-info, or the declared global
	 * elements will not match incoming XML. All seven share it.
	 */
	private static final QName _Fecha_QNAME = new QName("http://platino.gobcan.es/servicios/svd/esquemas/datosespecificos/catastro/consultaValorReferencia", "Fecha");
	private static final QName _Provincia_QNAME = new QName("http://platino.gobcan.es/servicios/svd/esquemas/datosespecificos/catastro/consultaValorReferencia", "Provincia");
	private static final QName _Municipio_QNAME = new QName("http://platino.gobcan.es/servicios/svd/esquemas/datosespecificos/catastro/consultaValorReferencia", "Municipio");
	/**
	 * The local name is lowercase "car", matching the element name the ReferenciaCatastral types
	 * take from their field name.
	 */
	private static final QName _Car_QNAME = new QName("http://platino.gobcan.es/servicios/svd/esquemas/datosespecificos/catastro/consultaValorReferencia", "car");
	private static final QName _CodigoEstado_QNAME = new QName("http://platino.gobcan.es/servicios/svd/esquemas/datosespecificos/catastro/consultaValorReferencia", "CodigoEstado");
	private static final QName _CodigoEstadoSecundario_QNAME = new QName("http://platino.gobcan.es/servicios/svd/esquemas/datosespecificos/catastro/consultaValorReferencia", "CodigoEstadoSecundario");
	private static final QName _LiteralError_QNAME = new QName("http://platino.gobcan.es/servicios/svd/esquemas/datosespecificos/catastro/consultaValorReferencia", "LiteralError");
	
	/**
	 * Create a new ObjectFactory that can be used to create new instances
	 * of schema derived classes for package: org.bravanor.ws.catastro.svd.esquemas.datosespecificos.catastro.consultavalorreferencia
	 * 
	 */
	public ObjectFactory() {
		
	}
	
	/**
	 * Create an instance of {@link DatosEspecificosCatastroConsultaValorReferencia }
	 * 
	 */
	public DatosEspecificosCatastroConsultaValorReferencia createDatosEspecificosCatastroConsultaValorReferencia() {
		// Each create method returns a new, empty instance. Nothing is cached or shared between
		// calls, and every field starts null.
		return new DatosEspecificosCatastroConsultaValorReferencia();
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
	 * Create an instance of {@link DatosVDR }
	 * 
	 */
	public DatosVDR createDatosVDR() {
		return new DatosVDR();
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
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}{@link Object }{@code >}
	 */
	@XmlElementDecl(namespace = "http://platino.gobcan.es/servicios/svd/esquemas/datosespecificos/catastro/consultaValorReferencia", name = "Fecha")
	public JAXBElement<Object> createFecha(Object value) {
		// Fecha is declared as Object, so a value whose class the JAXBContext does not know cannot
		// be marshalled; a known type is written with an xsi:type. The null scope makes this a
		// global element declaration, not one local to a class.
		return new JAXBElement<Object>(_Fecha_QNAME, Object.class, null, value);
	}
	
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://platino.gobcan.es/servicios/svd/esquemas/datosespecificos/catastro/consultaValorReferencia", name = "Provincia")
	public JAXBElement<String> createProvincia(String value) {
		// Wraps a plain string as a global Provincia element. JAXBElement reports a null value as
		// nil.
		return new JAXBElement<String>(_Provincia_QNAME, String.class, null, value);
	}
	
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://platino.gobcan.es/servicios/svd/esquemas/datosespecificos/catastro/consultaValorReferencia", name = "Municipio")
	public JAXBElement<String> createMunicipio(String value) {
		return new JAXBElement<String>(_Municipio_QNAME, String.class, null, value);
	}
	
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://platino.gobcan.es/servicios/svd/esquemas/datosespecificos/catastro/consultaValorReferencia", name = "car")
	public JAXBElement<String> createCar(String value) {
		return new JAXBElement<String>(_Car_QNAME, String.class, null, value);
	}
	
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://platino.gobcan.es/servicios/svd/esquemas/datosespecificos/catastro/consultaValorReferencia", name = "CodigoEstado")
	public JAXBElement<String> createCodigoEstado(String value) {
		// The status codes and LiteralError are declared only as global string elements here.
		// Their values are not checked against any list.
		return new JAXBElement<String>(_CodigoEstado_QNAME, String.class, null, value);
	}
	
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://platino.gobcan.es/servicios/svd/esquemas/datosespecificos/catastro/consultaValorReferencia", name = "CodigoEstadoSecundario")
	public JAXBElement<String> createCodigoEstadoSecundario(String value) {
		return new JAXBElement<String>(_CodigoEstadoSecundario_QNAME, String.class, null, value);
	}
	
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://platino.gobcan.es/servicios/svd/esquemas/datosespecificos/catastro/consultaValorReferencia", name = "LiteralError")
	public JAXBElement<String> createLiteralError(String value) {
		return new JAXBElement<String>(_LiteralError_QNAME, String.class, null, value);
	}
	
}
