// Build step (run by pom.xml before the AARs are unpacked): rewrites AARs written against the old
// Android support library to AndroidX with the Jetifier, as the Android Gradle build does with
// android.enableJetifier. The album library and ARouter then run on the app's AndroidX classes and
// resources: the support library's appcompat and AndroidX's share resource names (abc_* layouts
// that name their own classes), so one app cannot hold both.
// Usage: java Jetify.java <aar>...  (each file is rewritten in place)
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) throws Exception {
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        for (String path : args) {
            File aar = new File(path);
            File out = new File(aar.getParentFile(), "jetified-" + aar.getName());
            processor.transform2(Set.of(new FileMapping(aar, out)), true, false);
            Files.move(out.toPath(), aar.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
