/*
 * Drives both default extensions end to end over HTTP against the in-memory PortalServer, with the
 * logout redirect turned on. A fresh cookie store lets the session cookie carry a login from one
 * request to the next. Each response is reduced to its status plus either the Location header or
 * the body, so assertions read like "302 /login". All users have password secret: seller is in
 * realms base and sales, member in base, and partner only in partners.
 */
package com.ibm.portal.auth.extensions.defaultimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Base64;
import java.util.Scanner;

import org.apache.catalina.startup.Tomcat;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stub.PortalServer;

public class PortalTest
{
	private static Tomcat portal;
	private static int port;

	@Before
	public void start() throws Exception
	{
		// Port 0 lets Tomcat choose a free port, which is read back from the connector.
		portal = PortalServer.start(0, "true");
		port = portal.getConnector().getLocalPort();
		newSession();
	}

	@After
	public void stop() throws Exception
	{
		portal.stop();
	}

	private static void newSession()
	{
		// Replacing the default cookie handler drops any earlier session cookie, so the next
		// request starts logged out.
		CookieHandler.setDefault(new CookieManager());
	}

	private static String get(int port, String path, String credentials) throws IOException
	{
		HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + port + path).openConnection();
		// Not following redirects keeps the 302 and its Location visible to the assertions.
		connection.setInstanceFollowRedirects(false);
		if (credentials != null)
		{
			// Basic credentials are "user:password" in Base64; null sends none, so only the
			// session cookie can authenticate.
			connection.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes("UTF-8")));
		}
		int status = connection.getResponseCode();
		// For statuses of 400 and above, getInputStream throws, so the body is read from the error
		// stream instead.
		InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
		// The \A delimiter makes next() return the whole body as one token; an empty body makes
		// hasNext false.
		Scanner body = new Scanner(in, "UTF-8").useDelimiter("\\A");
		String location = connection.getHeaderField("Location");
		// A Location header takes precedence over the body.
		return status + " " + (location != null ? location : body.hasNext() ? body.next() : "");
	}

	private static String get(String path, String credentials) throws IOException
	{
		return get(port, path, credentials);
	}

	@Test
	public void loginRedirectsAndLastsForTheSession() throws Exception
	{
		assertEquals("200 false", get("/loggedin", null));
		// After authenticating, the extension redirects back to the request URI.
		assertEquals("302 /login", get("/login", "seller:secret"));
		assertEquals("200 true", get("/login", null));
		assertEquals("200 true", get("/loggedin", null));
	}

	@Test
	public void loginWithoutValidCredentialsIsChallenged() throws Exception
	{
		assertTrue(get("/login", null).startsWith("401 "));
		assertTrue(get("/login", "seller:wrong").startsWith("401 "));
		assertEquals("200 false", get("/loggedin", null));
	}

	@Test
	public void loginWithoutRedirect() throws Exception
	{
		// Login succeeds, but assertPortalLogin still returns false because no principal was
		// present on entry.
		assertEquals("200 false", get("/login?redirect=false", "member:secret"));
		assertEquals("200 true", get("/loggedin", null));
	}

	@Test
	public void logoutRedirectsToRootAndEndsTheLogin() throws Exception
	{
		get("/login", "seller:secret");
		assertEquals("302 /", get("/logout", null));
		assertEquals("200 false", get("/loggedin", null));
	}

	@Test
	public void logoutWithoutTheRedirectSetting() throws Exception
	{
		Tomcat other = PortalServer.start(0, "false");
		int otherPort = other.getConnector().getLocalPort();
		get(otherPort, "/login", "seller:secret");
		// With the parameter "false", logout returns null and the servlet prints it.
		assertEquals("200 null", get(otherPort, "/logout", null));
		assertEquals("200 false", get(otherPort, "/loggedin", null));
		other.stop();
	}

	private static String virtualPortal(String credentials, String path) throws IOException
	{
		// A fresh cookie store makes each call log in from scratch.
		newSession();
		get("/login?redirect=false", credentials);
		return get(path, null);
	}

	@Test
	public void virtualPortalInTheUsersRealmIsAssignedAndKept() throws Exception
	{
		assertEquals("200 sales", virtualPortal("seller:secret", "/vp?vp=sales"));
		// The sales portal assigned by the previous call is kept despite asking for base.
		assertEquals("200 sales", get("/vp?vp=base", null));
	}

	@Test
	public void virtualPortalOutsideTheUsersRealmGivesTheDefault() throws Exception
	{
		assertEquals("200 base", virtualPortal("member:secret", "/vp?vp=sales"));
	}

	@Test
	public void emptyOrUnknownVirtualPortalGivesTheDefault() throws Exception
	{
		assertEquals("200 base", virtualPortal("seller:secret", "/vp?vp="));
		assertEquals("200 base", virtualPortal("member:secret", "/vp?vp=nosuch"));
	}

	@Test
	public void withoutANameTheDefaultIsAssigned() throws Exception
	{
		assertEquals("200 base", virtualPortal("seller:secret", "/vp"));
	}

	@Test
	public void virtualPortalFailures() throws Exception
	{
		assertEquals("500 User partner is not in realm base", virtualPortal("partner:secret", "/vp"));
		newSession();
		// Without a login the remote user is null, which the stub's getUser rejects.
		assertTrue(get("/vp", null).startsWith("500 java.lang.IllegalArgumentException"));
	}

}
