import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.Collections;

/**
 * Run by build/aar-res.sh: rewrites a library built on the old support library (its classes,
 * resources and manifest) to the AndroidX names, with Jetifier's own mapping, as Android's build
 * does with android.enableJetifier. Arguments: the AAR and the AAR to write.
 */
public class Jetify {
    @SuppressWarnings("deprecation")
    public static void main(String[] args) {
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        processor.transform2(Collections.singleton(new FileMapping(new File(args[0]), new File(args[1]))), true, false);
    }
}
