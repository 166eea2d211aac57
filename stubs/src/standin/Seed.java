// Stand-in for the servers the app talks to (stubs/): not a real service.
package standin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a seed file (stubs/seed/*.txt, UTF-8): one record a line, columns separated by '|', blanks
 * around a column trimmed, first column = record kind; blank lines and lines starting with '#' are
 * skipped. Example: "account | 3 | boss | boss1234 | ..." is a Row of kind "account", get(0) = "3".
 */
public final class Seed {
    private Seed() {
    }

    /** One record. */
    public static final class Row {
        public final String file;
        public final int line;
        public final String kind;
        private final String[] cols;

        Row(String file, int line, String kind, String[] cols) {
            this.file = file;
            this.line = line;
            this.kind = kind;
            this.cols = cols;
        }

        /** Column i after the kind (from 0). */
        public String get(int i) {
            if (i >= cols.length) throw error("has no column " + (i + 1) + " after the kind");
            return cols[i];
        }

        /** Column i as a number. */
        public double num(int i) {
            try {
                return Double.parseDouble(get(i));
            } catch (NumberFormatException e) {
                throw error("column " + (i + 1) + " is not a number: " + get(i));
            }
        }

        /** An error naming this row's place, for bad seed data. */
        public IllegalArgumentException error(String what) {
            return new IllegalArgumentException(file + ":" + line + " (" + kind + ") " + what);
        }
    }

    /** All rows of a file. */
    public static List<Row> read(Path file) throws IOException {
        List<Row> rows = new ArrayList<>();
        List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        for (int n = 0; n < lines.size(); n++) {
            String line = lines.get(n).strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] parts = line.split("\\|", -1);
            String[] cols = new String[parts.length - 1];
            for (int k = 1; k < parts.length; k++) cols[k - 1] = parts[k].strip();
            rows.add(new Row(file.getFileName().toString(), n + 1, parts[0].strip(), cols));
        }
        return rows;
    }
}
