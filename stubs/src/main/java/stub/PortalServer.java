/*
 * Stand-in for the portal server that loads the security extensions, which can't be had here. It
 * runs on an embedded Tomcat, creates each extension from its registration in plugin.xml and calls
 * it for each request. It keeps its users, virtual portals and their realms in memory.
 */
package stub;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.ibm.portal.ObjectID;
import com.ibm.portal.auth.extensions.ExtendedAuthenticationService;
import com.ibm.portal.auth.extensions.VirtualPortalContextAssertionService;
import com.ibm.portal.auth.extensions.defaultimpl.AuthenticationServiceExtensionImpl;
import com.ibm.portal.um.User;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.catalina.Context;
import org.apache.catalina.authenticator.BasicAuthenticator;
import org.apache.catalina.startup.Tomcat;
import org.apache.tomcat.util.descriptor.web.LoginConfig;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PortalServer extends HttpServlet
{
	private ExtendedAuthenticationService auth;
	private VirtualPortalContextAssertionService virtualPortalService;
	private Map<String, Named> users = new HashMap<String, Named>();
	private Map<String, Named> virtualPortals = new HashMap<String, Named>();
	private Map<User, ObjectID> assigned = new ConcurrentHashMap<User, ObjectID>();

	private static class Named implements User, ObjectID
	{
		private String name;
		private List<String> realms;

		Named(Map<String, Named> map, String name, String... realms)
		{
			this.name = name;
			this.realms = Arrays.asList(realms);
			map.put(name, this);
		}

		public String toString()
		{
			return name;
		}
	}

	public PortalServer() throws Exception
	{
		auth = (ExtendedAuthenticationService) create(ExtendedAuthenticationService.PORTAL_AUTH_SERVICE_EXTENSION_POINT,
				ExtendedAuthenticationService.PORTAL_AUTH_SERVICE_EXTENSION_IMPL_ID);
		virtualPortalService = (VirtualPortalContextAssertionService) create(
				VirtualPortalContextAssertionService.VP_CONTEXT_ASSERTION_SERVICE_EXTENSION_POINT,
				VirtualPortalContextAssertionService.VP_CONTEXT_ASSERTION_SERVICE_EXTENSION_IMPL_ID);
		new Named(users, "seller", "base", "sales");
		new Named(users, "member", "base");
		new Named(users, "partner", "partners");
		new Named(virtualPortals, "base", "base");
		new Named(virtualPortals, "sales", "sales");
	}

	public User getUser(String name)
	{
		if (!users.containsKey(name))
		{
			throw new IllegalArgumentException("No such user: " + name);
		}
		return users.get(name);
	}

	public ObjectID getVirtualPortal(User user)
	{
		return assigned.get(user);
	}

	public void setVirtualPortal(User user, ObjectID virtualPortal)
	{
		assigned.put(user, virtualPortal);
	}

	public ObjectID findVirtualPortal(String name)
	{
		return virtualPortals.get(name);
	}

	public ObjectID getDefaultVirtualPortal()
	{
		return virtualPortals.get("base");
	}

	public String getRealm(ObjectID virtualPortal)
	{
		return ((Named) virtualPortal).realms.get(0);
	}

	public boolean isInRealm(User user, String realm)
	{
		return ((Named) user).realms.contains(realm);
	}

	public void init()
	{
		getServletContext().setAttribute(PortalServer.class.getName(), this);
	}

	private static Object create(String point, String attribute) throws Exception
	{
		NodeList extensions = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(PortalServer.class.getResourceAsStream("/plugin.xml")).getElementsByTagName("extension");
		for (int i = 0; i < extensions.getLength(); i++)
		{
			Element extension = (Element) extensions.item(i);
			if (extension.getAttribute("point").equals(point))
			{
				Element provider = (Element) extension.getElementsByTagName("*").item(0);
				return Class.forName(provider.getAttribute(attribute)).newInstance();
			}
		}
		throw new IllegalStateException("No extension at " + point);
	}

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException
	{
		Object result;
		try
		{
			String path = request.getServletPath();
			String redirect = request.getParameter("redirect");
			if (path.equals("/loggedin"))
			{
				result = auth.isUserLoggedIn(request);
			}
			else if (path.equals("/login"))
			{
				result = redirect == null ? auth.assertPortalLogin(request, response)
						: auth.assertPortalLogin(request, response, Boolean.parseBoolean(redirect));
			}
			else if (path.equals("/logout"))
			{
				result = auth.assertPortalLogout(request, response);
			}
			else if (path.equals("/vp"))
			{
				String name = request.getParameter("vp");
				if (name == null)
				{
					virtualPortalService.assertVirtualPortalContext(request);
				}
				else
				{
					virtualPortalService.assertVirtualPortalContext(request, name);
				}
				result = getVirtualPortal(getUser(request.getRemoteUser()));
			}
			else
			{
				response.sendError(HttpServletResponse.SC_NOT_FOUND);
				return;
			}
		}
		catch (Exception e)
		{
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			result = e.getMessage();
		}
		if (!response.isCommitted())
		{
			response.setContentType("text/plain");
			response.getWriter().print(result);
		}
	}

	public static Tomcat start(int port, String redirect) throws Exception
	{
		Tomcat tomcat = new Tomcat();
		tomcat.setBaseDir(System.getProperty("java.io.tmpdir"));
		tomcat.setPort(port);
		tomcat.getConnector();
		PortalServer portal = new PortalServer();
		for (String user : portal.users.keySet())
		{
			tomcat.addUser(user, "secret");
		}
		Context context = tomcat.addContext("", null);
		context.addParameter(AuthenticationServiceExtensionImpl.REDIRECT_LOGGED_IN_USERS, redirect);
		LoginConfig login = new LoginConfig();
		login.setAuthMethod("BASIC");
		context.setLoginConfig(login);
		BasicAuthenticator authenticator = new BasicAuthenticator();
		authenticator.setAlwaysUseSession(true);
		context.getPipeline().addValve(authenticator);
		Tomcat.addServlet(context, "portal", portal);
		context.addServletMappingDecoded("/", "portal");
		tomcat.start();
		return tomcat;
	}

	public static void main(String[] args) throws Exception
	{
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : "true").getServer().await();
	}

}
