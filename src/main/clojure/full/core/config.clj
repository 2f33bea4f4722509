(ns full.core.config
  (:require [clojure.edn :as edn]))

(defn -main
  "Prints the value under the given keys of the EDN config file at path,
  or the whole config when no key is given."
  [& [path & ks]]
  (if path
    (prn (get-in (edn/read-string (slurp path)) (map keyword ks)))
    (binding [*out* *err*]
      (println "usage: config FILE.edn [KEY ...]"))))
