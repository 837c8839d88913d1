/*
 * Keeps Robolectric's default class-loader setup for each test method and adds two package
 * prefixes to it.
 */
package fenrarel.xylo.rep;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric, the app's host here. The stand-in server and its database run beside the app in the
 * same JVM, so they are left out of Robolectric's class loader.
 */
public class RepTestRunner extends RobolectricTestRunner {

	public RepTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// Starting from the default configuration keeps Robolectric's own rules. The two calls
		// only add packages whose classes come from the normal loader instead of the instrumenting
		// one.
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("stubserver")
				.doNotAcquirePackage("org.h2")
				.build();
	}
}
