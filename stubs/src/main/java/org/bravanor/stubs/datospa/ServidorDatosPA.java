/*
 * Stand-in server for the tax agency's data service (datospa), the one that ClienteDatosPA calls from
 * ServicioRecursosImpl: it publishes DatospaStub at http://127.0.0.1:<port>/dpa with the same
 * WS-Security as the real service (messages signed and timestamped both ways, also the faults).
 *   java -cp ... org.bravanor.stubs.datospa.ServidorDatosPA <resources folder> [port, 8090] [key folder, stubs/claves]
 * At its start it makes, where they are missing, throwaway key stores with keytool in the key folder:
 * the client's (sede_cliente_pa/keystore.p12 and trustore.p12, the names that ClienteDatosPA looks up
 * on the class path: put the key folder on the program's class path) and its own (servidor/).
 */
package org.bravanor.stubs.datospa;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;

import org.apache.cxf.endpoint.Server;
import org.apache.cxf.jaxws.JaxWsServerFactoryBean;
import org.apache.cxf.ws.security.wss4j.WSS4JInInterceptor;
import org.apache.cxf.ws.security.wss4j.WSS4JOutInterceptor;
import org.apache.ws.security.WSPasswordCallback;
import org.bravanor.sede.ws.pa.client.Datospa;
import org.bravanor.sede.ws.pa.client.Datospa_Service;

public class ServidorDatosPA implements CallbackHandler {

	/** Contraseñas que usa el cliente para su almacén de claves y el de confianza */
	private static final String CLAVE_CLIENTE = "CHANGE_ME_KEYSTORE_PASSWORD";
	private static final String CLAVE_CONFIANZA_CLIENTE = "changeit";

	/** Contraseña de los almacenes propios del servidor */
	private static final String CLAVE_SERVIDOR = "servidor-stub";

	public static void main(String[] args) throws Exception {
		if (args.length < 1) {
			System.err.println("uso: ServidorDatosPA <carpeta de recursos> [puerto] [carpeta de claves]");
			System.exit(2);
		}
		int puerto = (args.length > 1) ? Integer.parseInt(args[1]) : 8090;
		File claves = new File((args.length > 2) ? args[2] : "stubs/claves");
		arrancar(new File(args[0]), puerto, claves);
		System.out.println("Servicio de datos PA (stand-in) en http://127.0.0.1:" + puerto + "/dpa, recursos de "
				+ new File(args[0]).getAbsolutePath() + ", claves en " + claves.getAbsolutePath());
		Thread.currentThread().join();
	}

	/**
	 * Publica el servicio en http://127.0.0.1:puerto/dpa sirviendo los ficheros de la carpeta
	 */
	public static Server arrancar(File carpeta, int puerto, File claves) throws IOException, InterruptedException {
		crearClaves(claves);
		File servidor = new File(claves, "servidor");
		Properties crypto = new Properties();
		crypto.put("org.apache.ws.security.crypto.provider", "org.apache.ws.security.components.crypto.Merlin");
		crypto.put("org.apache.ws.security.crypto.merlin.keystore.type", "pkcs12");
		crypto.put("org.apache.ws.security.crypto.merlin.keystore.password", CLAVE_SERVIDOR);
		crypto.put("org.apache.ws.security.crypto.merlin.keystore.file", new File(servidor, "keystore.p12").getAbsolutePath());
		crypto.put("org.apache.ws.security.crypto.merlin.truststore.type", "pkcs12");
		crypto.put("org.apache.ws.security.crypto.merlin.truststore.password", CLAVE_SERVIDOR);
		crypto.put("org.apache.ws.security.crypto.merlin.truststore.file", new File(servidor, "truststore.p12").getAbsolutePath());
		Map<String, Object> props = new HashMap<>();
		props.put("action", "Signature Timestamp");
		props.put("mustUnderstand", "0");
		props.put("user", "servidor");
		props.put("signatureKeyIdentifier", "DirectReference");
		props.put("passwordCallbackRef", new ServidorDatosPA());
		props.put("signaturePropRefId", "_cryptoProps");
		props.put("_cryptoProps", crypto);

		JaxWsServerFactoryBean factoria = new JaxWsServerFactoryBean();
		factoria.setServiceClass(Datospa.class);
		factoria.setServiceBean(new DatospaStub(carpeta));
		factoria.setServiceName(Datospa_Service.SERVICE);
		factoria.setEndpointName(Datospa_Service.DatospaSOAP);
		factoria.setAddress("http://127.0.0.1:" + puerto + "/dpa");
		factoria.getInInterceptors().add(new WSS4JInInterceptor(props));
		factoria.getOutInterceptors().add(new WSS4JOutInterceptor(props));
		factoria.getOutFaultInterceptors().add(new WSS4JOutInterceptor(props));
		return factoria.create();
	}

	/**
	 * Crea con keytool los almacenes de claves de prueba del cliente y del servidor si falta alguno
	 */
	public static void crearClaves(File claves) throws IOException, InterruptedException {
		File cliente = new File(claves, "sede_cliente_pa");
		File servidor = new File(claves, "servidor");
		File[] almacenes = { new File(cliente, "keystore.p12"), new File(cliente, "trustore.p12"),
				new File(servidor, "keystore.p12"), new File(servidor, "truststore.p12") };
		boolean completos = true;
		for (File f : almacenes)
			completos &= f.isFile();
		if (completos)
			return;
		cliente.mkdirs();
		servidor.mkdirs();
		for (File f : almacenes)
			f.delete();
		File cerCliente = new File(cliente, "pas.cer");
		File cerServidor = new File(servidor, "servidor.cer");
		keytool("-genkeypair", "-alias", "pas", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
				"-dname", "CN=Cliente PA de prueba", "-storetype", "pkcs12", "-keystore", almacenes[0].getPath(),
				"-storepass", CLAVE_CLIENTE, "-keypass", CLAVE_CLIENTE);
		keytool("-genkeypair", "-alias", "servidor", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
				"-dname", "CN=Servicio de datos PA de prueba", "-storetype", "pkcs12", "-keystore", almacenes[2].getPath(),
				"-storepass", CLAVE_SERVIDOR, "-keypass", CLAVE_SERVIDOR);
		keytool("-exportcert", "-alias", "pas", "-keystore", almacenes[0].getPath(), "-storepass", CLAVE_CLIENTE,
				"-file", cerCliente.getPath());
		keytool("-exportcert", "-alias", "servidor", "-keystore", almacenes[2].getPath(), "-storepass", CLAVE_SERVIDOR,
				"-file", cerServidor.getPath());
		keytool("-importcert", "-noprompt", "-alias", "servidor", "-file", cerServidor.getPath(), "-storetype", "pkcs12",
				"-keystore", almacenes[1].getPath(), "-storepass", CLAVE_CONFIANZA_CLIENTE);
		keytool("-importcert", "-noprompt", "-alias", "pas", "-file", cerCliente.getPath(), "-storetype", "pkcs12",
				"-keystore", almacenes[3].getPath(), "-storepass", CLAVE_SERVIDOR);
		cerCliente.delete();
		cerServidor.delete();
	}

	private static void keytool(String... args) throws IOException, InterruptedException {
		String[] orden = new String[args.length + 1];
		orden[0] = new File(System.getProperty("java.home"), "bin/keytool").getPath();
		System.arraycopy(args, 0, orden, 1, args.length);
		Process p = new ProcessBuilder(orden).redirectErrorStream(true).start();
		String salida = new String(p.getInputStream().readAllBytes());
		if (p.waitFor() != 0)
			throw new IOException("keytool " + args[0] + ": " + salida);
	}

	/** Contraseña de la clave privada del servidor para WSS4J */
	@Override
	public void handle(Callback[] callbacks) {
		for (Callback c : callbacks)
			((WSPasswordCallback) c).setPassword(CLAVE_SERVIDOR);
	}

}
